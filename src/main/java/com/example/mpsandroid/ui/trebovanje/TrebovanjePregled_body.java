/*
 * Activity for one requisition of type "270". It shows header values passed as intent extras,
 * loads the document's items, and lets the user add an item through an article search and a
 * quantity. A single ArtInfo hit is kept in artikal. The Dodaj button checks artikal and the
 * quantity, then VdBdyUnos sends them with dokid and oid and appends the returned item to
 * listItems, which GetStavke first fills on start. Back and up both return RESULT_OK with the
 * pozicija and oid this screen received. Callbacks run on the main thread and share Failure,
 * Greska and the progress dialog.
 */
package com.example.mpsandroid.ui.trebovanje;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoMain;
import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoPrm;
import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoResponseMain;
import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoResponseRet;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy.VdBdyMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy.VdBdyParams;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy.VdBdyResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosParams;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosResponseRet;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.ProgDialog;
import com.example.mpsandroid.R;
import com.example.mpsandroid.SharedPref;
import com.example.mpsandroid.klase.recycler.RecyclerAdapterStavka;
import com.example.mpsandroid.klase.recycler.RecyclerItemStavka;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One requisition: the header from the extras, its items, and the entry of a new item. Going back
 * returns the pozicija it was given and the document's oid.
 */
public class TrebovanjePregled_body extends AppCompatActivity {

    private TextView bodyArtikal;
    private SearchView artSearch;
    private EditText bodyKolicina;
    private RecyclerAdapterStavka adapter;
    /**
     * Shared with the adapter: GetStavke clears and refills it, and VdBdyUnos appends to it.
     */
    private List<RecyclerItemStavka> listItems = new ArrayList<>();
    /**
     * The article chosen by the last search. It is null until a search has a single hit and is
     * reset to null after a successful add or a search error; the Dodaj check tests exactly this.
     */
    private ArtInfoResponseRet artikal;
    /**
     * All copied from the extras once in onCreate. dokid goes into every item request, oid into
     * VdBdyUnos, status into the adapter, and pozicija and oid go back to the caller.
     */
    private String txtToken, dokid, oid, status, pozicija;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trebovanje_pregled_body);
        // Every header value arrives as a string extra. A missing extra prints as "null" wherever
        // it is joined into the texts below.
        Intent extras = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar_dokumenta);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Trebovanje " + extras.getStringExtra("broj"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtToken = SharedPref.LoadToken(getApplicationContext());
        dokid = extras.getStringExtra("dokid");
        oid = extras.getStringExtra("oid");
        status = extras.getStringExtra("status");
        pozicija = extras.getStringExtra("pozicija");

        ((TextView) findViewById(R.id.bodyPartner)).setText(extras.getStringExtra("partner"));
        ((TextView) findViewById(R.id.bodyBroj)).setText("Broj: " + extras.getStringExtra("broj") + "   Status: " + status);
        ((TextView) findViewById(R.id.bodyDatum)).setText("Datum: " + extras.getStringExtra("datum") + "   Otprema: " + extras.getStringExtra("otp_datum"));
        ((TextView) findViewById(R.id.bodyInfo)).setText("RJ: " + extras.getStringExtra("par_rj") + " " + extras.getStringExtra("par_rj_naziv")
                + "   Račun: " + extras.getStringExtra("rac_broj") + "   Info: " + extras.getStringExtra("info"));

        bodyArtikal = findViewById(R.id.bodyArtikal);
        artSearch = findViewById(R.id.bodyArtSearch);
        bodyKolicina = findViewById(R.id.bodyKolicina);
        Button btnDodaj = findViewById(R.id.bodyBtnDodaj);

        RecyclerView recyclerView = findViewById(R.id.bodyRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the status exactly as the caller passed it; this screen never
        // reloads it.
        adapter = new RecyclerAdapterStavka(listItems, TrebovanjePregled_body.this, status, TrebovanjePregled_body.this);
        recyclerView.setAdapter(adapter);

        artSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit searches for an article to add, not for existing items.
                GetArtInfo(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers nothing.
                return false;
            }
        });

        btnDodaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on both paths, before the check result is known.
                MainActivity.hideKeyboard(TrebovanjePregled_body.this);
                // The quantity stays raw text. Only an empty string is rejected here, and no
                // number parsing happens on the client.
                String kol = bodyKolicina.getText().toString();
                // Both a uniquely found article and a non-empty quantity are required. For
                // example, with artikal set but kol "", the toast appears and no request is sent.
                if (artikal == null || "".equals(kol)) {
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: Podaci nisu popunjeni", "red");
                } else {
                    VdBdyUnos(kol);
                }
            }
        });

        // Items load once at creation; later additions are appended locally instead of being
        // reloaded.
        GetStavke();
    }

    /**
     * Always returns RESULT_OK with the pozicija and oid it received, whether or not anything
     * changed, so the caller refreshes that row every time.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("pozicija", pozicija);
        result.putExtra("oid", oid);
        // setResult must come before super.onBackPressed(), which finishes the activity; a result
        // set after finishing would not reach the caller.
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back path, so the result is set either way.
        onBackPressed();
        return true;
    }

    /**
     * Builds a list row from a server item and the document id. The argument order must match
     * RecyclerItemStavka's constructor, and since every parameter there is a String, a swap would
     * compile unnoticed.
     */
    private static RecyclerItemStavka NovaStavka(VdBdyUnosResponseRet r, String dokid) {
        return new RecyclerItemStavka(r.getSel(), r.getRbroj(), r.getId(), r.getSifra(), r.getNaziv(), r.getT(), r.getStopa(),
                r.getPjm(), r.getPkol(), r.getIjm(), r.getIkol(), r.getCena(), r.getR(), r.getRabizn(), r.getOsnovica(),
                r.getPdv(), r.getPcena(), r.getInfo(), r.getOid(), dokid);
    }

    /**
     * Transport failure, with no HTTP reply: close the dialog first, then map an unresolved host
     * to a connection hint or show the raw message.
     */
    private void Failure(Throwable t) {
        ProgDialog.Dismiss();
        if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host"))
            MainActivity.showToast(getApplicationContext(), "Failure:Connection: Proverite internet konekciju", "red");
        else
            MainActivity.showToast(getApplicationContext(), "Failure: " + t.getMessage(), "red");
    }

    /**
     * Unlike the Artikli version, it leaves this screen's state untouched. Callers clear what they
     * need before calling it, as GetArtInfo does with artikal.
     */
    private void Greska(String desc) {
        if (desc.equals("Expired token"))
            MainActivity.SessionExpire(TrebovanjePregled_body.this, TrebovanjePregled_body.this);
        else
            MainActivity.showToast(getApplicationContext(), "GREŠKA: " + desc, "red");
    }

    /**
     * Replaces listItems with the document's items from the VdBdy api.
     */
    private void GetStavke() {
        ProgDialog.Show(TrebovanjePregled_body.this, "Učitavanje stavki...");
        // Type "270" together with this document's dokid selects the items.
        VdBdyMain main = new VdBdyMain(txtToken, "VdBdy", new VdBdyParams("270", dokid));
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        api.GetDokumentStavke(main).enqueue(new Callback<VdBdyResponseMain>() {
            @Override
            public void onResponse(Call<VdBdyResponseMain> call, Response<VdBdyResponseMain> response) {
                try {
                    // Dismissed before any branch, so the dialog also closes on HTTP errors and in
                    // the early return.
                    ProgDialog.Dismiss();
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(getApplicationContext(), "ServerError: " + response.code(), "red");
                        return;
                    }
                    VdBdyResponseMain msg = response.body();
                    if (msg.getMsg().equals("ok")) {
                        // Cleared only on an "ok" reply, so an error keeps the items already
                        // shown.
                        listItems.clear();
                        for (VdBdyUnosResponseRet r : msg.getRet())
                            listItems.add(NovaStavka(r, dokid));
                        adapter.notifyDataSetChanged();
                    } else if (msg.getMsg().equals("error")) {
                        Greska(msg.getDesc());
                    }
                } catch (Exception e) {
                    // A null body, msg or ret ends here as a toast.
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }

            @Override
            public void onFailure(Call<VdBdyResponseMain> call, Throwable t) {
                Failure(t);
            }
        });
    }

    /**
     * One hit becomes the article of the new item; several open the picker, whose pick searches
     * again by sifra.
     */
    private void GetArtInfo(String art) {
        ProgDialog.Show(TrebovanjePregled_body.this, "Pretraga...");
        ArtInfoMain main = new ArtInfoMain(txtToken, "ArtInfo", new ArtInfoPrm(art));
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        api.GetArtInfo(main).enqueue(new Callback<ArtInfoResponseMain>() {
            @Override
            public void onResponse(Call<ArtInfoResponseMain> call, Response<ArtInfoResponseMain> response) {
                try {
                    ProgDialog.Dismiss();
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(getApplicationContext(), "ServerError: " + response.code(), "red");
                        return;
                    }
                    ArtInfoResponseMain msg = response.body();
                    if (msg.getMsg().equals("ok")) {
                        // Exactly one hit becomes artikal. Zero or several hits go to the picker,
                        // and that branch leaves artikal as it was.
                        if (msg.getRet().length == 1) {
                            artikal = msg.getRet()[0];
                            // Shown as "sifra; naziv (jm)", so the unit is visible before a
                            // quantity is typed.
                            bodyArtikal.setText(artikal.getSifra() + "; " + artikal.getNaziv() + " (" + artikal.getJm() + ")");
                            // Passing submit as false empties the box without firing another
                            // search.
                            artSearch.setQuery("", false);
                            artSearch.clearFocus();
                            // Focus moves to the quantity, the next value Dodaj needs.
                            bodyKolicina.requestFocus();
                        } else {
                            MainActivity.IzborArtiklaMain(msg, TrebovanjePregled_body.this, artSearch);
                        }
                    } else if (msg.getMsg().equals("error")) {
                        // On an error the previous article is dropped, so Dodaj cannot send a
                        // stale one.
                        artikal = null;
                        bodyArtikal.setText("");
                        Greska(msg.getDesc());
                    }
                } catch (Exception e) {
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }

            @Override
            public void onFailure(Call<ArtInfoResponseMain> call, Throwable t) {
                Failure(t);
            }
        });
    }

    /**
     * Sends the article and quantity; the server computes the amounts and the new item is added to
     * the list.
     */
    private void VdBdyUnos(String kol) {
        // artikal must be non-null here. The only caller is the Dodaj listener, which checks that
        // first.
        ProgDialog.Show(TrebovanjePregled_body.this, "Obrada...");
        // Seventeen positional strings: "270", dokid, this document's oid, an empty value, the
        // article's sifra, tarifa, stopa and jm, the typed quantity, the article's cena, "0", four
        // empty values, jm again and a final empty value. Match VdBdyUnosParams' constructor order
        // when editing.
        VdBdyUnosParams prm = new VdBdyUnosParams("270", dokid, oid, "", artikal.getSifra(), artikal.getTarifa(),
                artikal.getStopa(), artikal.getJm(), kol, artikal.getCena(), "0", "", "", "", "", artikal.getJm(), "");
        VdBdyUnosMain main = new VdBdyUnosMain(txtToken, "VdBdyUnos", prm);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        api.GetStavkaUnos(main).enqueue(new Callback<VdBdyUnosResponseMain>() {
            @Override
            public void onResponse(Call<VdBdyUnosResponseMain> call, Response<VdBdyUnosResponseMain> response) {
                try {
                    ProgDialog.Dismiss();
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(getApplicationContext(), "ServerError: " + response.code(), "red");
                        return;
                    }
                    VdBdyUnosResponseMain msg = response.body();
                    if (msg.getMsg().equals("ok")) {
                        // Appends the returned item instead of reloading, so its rbroj and amounts
                        // are the values in the reply.
                        listItems.add(NovaStavka(msg.getRet(), dokid));
                        // Only the new last position is notified, listItems.size() - 1 after the
                        // add. For example, four rows become five and position 4 is inserted.
                        adapter.notifyItemInserted(listItems.size() - 1);
                        // The form is reset only after success, so a failed add keeps the article
                        // and quantity for another try.
                        artikal = null;
                        bodyArtikal.setText("");
                        bodyKolicina.setText("");
                        // The toast reports the item number that the reply assigned.
                        MainActivity.showToast(getApplicationContext(), "Stavka broj: " + msg.getRet().getRbroj() + " uspešno dodata!", "green");
                    } else if (msg.getMsg().equals("error")) {
                        // On an error the form is kept as it was, and only a toast or a session
                        // expiry follows.
                        Greska(msg.getDesc());
                    }
                } catch (Exception e) {
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }

            @Override
            public void onFailure(Call<VdBdyUnosResponseMain> call, Throwable t) {
                // Transport failure: the dialog closes and the form stays filled in.
                Failure(t);
            }
        });
    }
}
