/*
 * Lets the user pick a client certificate from the Android KeyChain and uses it for a mutual-TLS
 * GET request, showing the response body in a text view. onCreate wires btnProbaJosJedna to
 * josjednaProba, which opens the system alias picker. The picker's callback loads the certificate
 * chain, builds an SSLContext from KeyChainKeyManager and the platform trust store, builds an
 * OkHttp client with it, and enqueues the request. Both the network callbacks and the picker
 * callback hand their text to the UI thread through runOnUiThread. Proba only reports the chosen
 * alias in a toast.
 */
package com.example.mpsandroid.ui.artikli;

import android.os.Bundle;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.security.KeyChainException;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.mpsandroid.KeyChainKeyManager;
import com.example.mpsandroid.R;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class ArtikliUnos extends AppCompatActivity {
    Button btnSendJson;
    TextView txtReciveJson;
    Button btnProbaJosJedna;

    /**
     * Media type for JSON request bodies, encoded as UTF-8.
     */
    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");
    X509TrustManager trustManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artikli_unos);
        btnSendJson = findViewById(R.id.btnSendJson);
        txtReciveJson = findViewById(R.id.txtReciveJson);

        btnProbaJosJedna = findViewById(R.id.btnProbaJosJedna);
        // Only this button gets a listener here, so josjednaProba is the single entry point into
        // the certificate flow.
        btnProbaJosJedna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                josjednaProba();
            }
        });


    }
    /**
     * Opens the alias picker offering only RSA and DSA keys, with no issuer or host hint. The
     * chosen key is not loaded; the choice is only reported in a toast.
     */
    private void Proba() {
        KeyChain.choosePrivateKeyAlias(
                this,
                // Callback
                new KeyChainAliasCallback() {
                    /**
                     * Callback invoked by the KeyChain activity when a private key alias has been
                     * selected.
                     *
                     * @param alias the private key alias that the user selected or null if the
                     * user cancelled the dialog
                     */
                    @Override
                    public void alias(String alias) {
                        if (alias != null) {
                            Toast.makeText(ArtikliUnos.this.getApplicationContext(),"Izabrao je sertifikat " + alias,Toast.LENGTH_LONG).show();
                        }
                        else {
                            Toast.makeText(ArtikliUnos.this.getApplicationContext(),"Odustao od sertifikata",Toast.LENGTH_LONG).show();
                        }
                    }

                },
                // keyTypes, algoritmi koji
                new String[] {
                        "RSA",
                        "DSA" },
                // Any issuer, signed by any CA
                null,
                // Any host
                null, -1,
                null);
    }

    /**
     * Null key types and issuers put no filter on the offered keys. The host name is passed to the
     * picker as a hint, port -1 means no port is given, and the final null preselects no alias.
     */
    private void josjednaProba() {
        KeyChain.choosePrivateKeyAlias(
                this,
                // Callback
                new KeyChainAliasCallback() {
                    /**
                     * Callback invoked by the KeyChain activity when a private key alias has been
                     * selected.
                     *
                     * @param alias the private key alias that the user selected or null if the
                     * user cancelled the dialog
                     */
                    @Override
                    public void alias(String alias) {
                        if (alias != null) {
                            try {
                                // getCertificateChain blocks, which is why it runs inside this
                                // callback rather than on the main thread. Its checked
                                // InterruptedException and KeyChainException are caught below.
                                // Element 0 is the leaf certificate of the chosen alias.
                                X509Certificate[] certificateChain = KeyChain.getCertificateChain(ArtikliUnos.this.getApplicationContext(), alias);

                                // The subject comes from the X500Principal, which gives RFC 2253
                                // form; the issuer uses the older getIssuerDN API.
                                String subject = certificateChain[0].getSubjectX500Principal().getName();
                                String issuer = certificateChain[0].getIssuerDN().getName();

                                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                                        TrustManagerFactory.getDefaultAlgorithm());
                                // Initialising with a null KeyStore loads the platform's default
                                // trusted CA certificates, so the server is checked against the
                                // system roots.
                                trustManagerFactory.init((KeyStore) null);

                                // The first trust manager is cast to X509TrustManager. OkHttp
                                // needs this same instance alongside the socket factory below.
                                final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory
                                        .getTrustManagers()[0];

                                // The manager is keyed by the alias the user just chose and is the
                                // only client key manager given to the context.
                                final KeyManager keyManager =
                                        KeyChainKeyManager.fromAlias(ArtikliUnos.this.getApplicationContext(), alias);

                                final SSLContext sslContext = SSLContext.getInstance("TLS");

                                KeyManager[] zaKlijent = new KeyManager[] { keyManager };
                                // Null trust managers and a null SecureRandom make the context use
                                // the provider defaults for server validation and randomness. Only
                                // the key side is customised.
                                sslContext.init((zaKlijent), null, null);

                                // Connect, write and read timeouts are each five minutes. Limiting
                                // protocols to HTTP/1.1 stops ALPN from negotiating HTTP/2 over
                                // this TLS connection.
                                OkHttpClient client = new OkHttpClient.Builder()
                                        .connectTimeout(5, TimeUnit.MINUTES)
                                        .writeTimeout(5, TimeUnit.MINUTES)
                                        .readTimeout(5, TimeUnit.MINUTES)
                                        .sslSocketFactory(sslContext.getSocketFactory(),trustManager)
                                        .protocols(Arrays.asList(Protocol.HTTP_1_1))
                                        .build();





                                // No method is set, so the request is a GET. enqueue runs it on
                                // OkHttp's dispatcher and returns immediately, so this picker
                                // callback does not wait for the response.
                                client.newCall(new Request.Builder()
                                        .url("https://vsdc.sandbox.suf.purs.gov.rs/api/v3/status")
                                        .addHeader("PAC","YOUR_PAC")
                                        .header("Accept", "application/json")
                                        .build())
                                        .enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                // The exception message is prefixed with "fail:" so
                                                // a failure is distinguishable from a response body
                                                // in the same text view.
                                                final String poruka = "fail:  " + e.getMessage();
                                                // OkHttp callbacks run off the main thread
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        txtReciveJson.setText(poruka);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                // string() reads the whole body into memory and
                                                // closes it. This is done on the callback thread, so
                                                // no network read happens on the main thread. Any
                                                // status code arrives here, so error bodies are
                                                // shown as well.
                                                final String odgovor = response.body().string();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        txtReciveJson.setText(odgovor);
                                                    }
                                                });
                                            }
                                        });

                            }
                            catch (CertificateException | NoSuchAlgorithmException | KeyManagementException e) {
                                // Errors while setting up TLS or loading the key are only logged.
                                // No request is sent, and the text view keeps its previous
                                // content.
                                e.printStackTrace();
                            }
                            catch (InterruptedException e1) {
                                e1.printStackTrace();
                            } catch (KeyChainException e1) {
                                e1.printStackTrace();
                            } catch (KeyStoreException e1) {
                                e1.printStackTrace();
                            }
                        }
                        else {
                            // KeyChain invokes this callback off the main thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A cancelled picker writes its message into the same view
                                    // that shows responses.
                                    txtReciveJson.setText("Odsutao");
                                }
                            });
                        }
                    }

                },
                // keyTypes, algoritmi koji
                null,
                // Any issuer, signed by any CA
                null,
                "vsdc.sandbox.suf.purs.gov.rs", -1,
                null);
    }
}
