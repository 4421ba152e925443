/*
 * Supplies a TLS client key manager backed by one Android KeyChain alias. The static factory
 * fetches that alias's certificate chain and private key once and passes them to the private
 * constructor, so every later lookup returns the same stored values and makes no further KeyChain
 * call. The alias-choosing and lookup methods ignore their arguments. Server-side methods and
 * alias listing throw, so an instance can only supply a client identity.
 */
package com.example.mpsandroid;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainException;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509ExtendedKeyManager;

public class KeyChainKeyManager extends X509ExtendedKeyManager {
    private final String mClientAlias;
    private final X509Certificate[] mCertificateChain;
    private final PrivateKey mPrivateKey;

    /**
     * Retrieve a new instance using the specified {@link Context} and
     * alias.
     */
    public static KeyChainKeyManager fromAlias(Context context, String alias)
            throws CertificateException {
        // Both KeyChain calls may block while they reach the system service, so fromAlias must not
        // run on the main thread.
        final X509Certificate[] certificateChain;
        try {
            certificateChain = KeyChain.getCertificateChain(context, alias);
        } catch (KeyChainException e) {
            // KeyChainException and InterruptedException are both wrapped so that callers handle a
            // single checked CertificateException type.
            throw new CertificateException(e);
        } catch (InterruptedException e) {
            throw new CertificateException(e);
        }
        final PrivateKey privateKey;
        try {
            privateKey = KeyChain.getPrivateKey(context, alias);
        } catch (KeyChainException e) {
            throw new CertificateException(e);
        } catch (InterruptedException e) {
            throw new CertificateException(e);
        }

        // KeyChain returns null when the alias is unknown or not granted; either null rejects the
        // alias rather than building a half-filled manager.
        if (certificateChain != null && privateKey != null) {
            return new KeyChainKeyManager(alias, certificateChain, privateKey);
        } else {
            throw new CertificateException("Can't access certificate from keystore");
        }
    }

    private KeyChainKeyManager(
            final String clientAlias, final X509Certificate[] certificateChain,
            final PrivateKey privateKey) {
        mClientAlias = clientAlias;
        mCertificateChain = certificateChain;
        mPrivateKey = privateKey;
    }

    /**
     * Returns the stored alias whatever key types or issuers the server asks for.
     */
    @Override
    public String chooseClientAlias(final String[] keyTypes, final Principal[] issuers,
                                    final Socket socket) {
        return mClientAlias;
    }
    @Override
    public final String chooseServerAlias(final String keyType, final Principal[] issuers,
                                    final Socket socket) {
        throw new UnsupportedOperationException();
    }

    /**
     * The alias argument is ignored and the chain fetched in fromAlias is returned.
     */
    @Override
    public X509Certificate[] getCertificateChain(final String alias) {
        return mCertificateChain;
    }

    @Override
    public PrivateKey getPrivateKey(final String alias) {
        return mPrivateKey;
    }

    @Override
    public final String[] getClientAliases(final String keyType, final Principal[] issuers) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String[] getServerAliases(final String keyType, final Principal[] issuers) {
        throw new UnsupportedOperationException();
    }

}
