/*
 * Activity that lists requisition headers of document type "270" and refreshes one row when a
 * child screen returns. onCreate binds a RecyclerAdapter to listItems and calls GetDokumenta,
 * which asks the VdHdr api for the headers and refills listItems in place. When a child started
 * for a result with request code 1 returns RESULT_OK with data, onActivityResult hands its
 * pozicija and oid to the adapter. The token is read once in onCreate and sent with the request.
 */
package com.example.mpsandroid.ui.trebovanje;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentParams;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentResponseRet;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.ProgDialog;
import com.example.mpsandroid.R;
import com.example.mpsandroid.SharedPref;
import com.example.mpsandroid.klase.recycler.RecyclerAdapter;
import com.example.mpsandroid.klase.recycler.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the customer requisitions (document type "270"). A row opens TrebovanjePregled_body for
 * result, and the returned pozicija and oid let the adapter re-read that row.
 */
public class TrebovanjePregled extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * Created once and given to the adapter; GetDokumenta clears and refills this same instance
     * and then notifies the adapter.
     */
    private List<RecyclerItem> listItems = new ArrayList<>();
    /**
     * Read from SharedPref once in onCreate.
     */
    private String txtToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trebovanje_pregled);

        Toolbar toolbar = findViewById(R.id.toolbar_dokumenta);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Trebovanje Kupca Pregled");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtToken = SharedPref.LoadToken(getApplicationContext());
        recyclerView = findViewById(R.id.trebovanjePregledRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(listItems, TrebovanjePregled.this, TrebovanjePregled.this);
        recyclerView.setAdapter(adapter);

        // The list loads only in onCreate. A return from a child screen therefore relies on the
        // per-row refresh in onActivityResult rather than a full reload.
        GetDokumenta();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is forwarded; any other result,
        // such as a cancelled child, is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // pozicija arrives as a string extra, and either value is null if the child did not
            // put it.
            adapter.onActivityResult(data.getStringExtra("pozicija"), data.getStringExtra("oid"));
        }
    }

    /**
     * Fetches every header of type "270" and rebuilds the list. On an error it shows a toast, or
     * ends the session when the token has expired.
     */
    private void GetDokumenta() {
        ProgDialog.Show(TrebovanjePregled.this, "Učitavanje dokumenata...");
        // Document type "270"; the two other parameters are sent as empty strings.
        DokumentParams prm = new DokumentParams("270", "", "");
        DokumentMain main = new DokumentMain(txtToken, "VdHdr", prm);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        Call<DokumentResponseMain> call = api.GetResponseDokument(main);

        call.enqueue(new Callback<DokumentResponseMain>() {
            @Override
            public void onResponse(Call<DokumentResponseMain> call, Response<DokumentResponseMain> response) {
                try {
                    // Dismissed before any branch, so the dialog also closes on HTTP errors and in
                    // the early return.
                    ProgDialog.Dismiss();
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(getApplicationContext(), "ServerError: " + response.code(), "red");
                        return;
                    }
                    DokumentResponseMain msg = response.body();
                    if (msg.getMsg().equals("ok")) {
                        // Cleared only on an "ok" reply, so an error leaves the rows already shown
                        // in place.
                        listItems.clear();
                        for (DokumentResponseRet d : msg.getRet()) {
                            // Fifteen header values are passed in the order RecyclerItem's
                            // constructor takes them. Keep both in step when adding or moving a
                            // field.
                            listItems.add(new RecyclerItem(d.getPartner(), d.getBroj(), d.getDokid(), d.getStt(), d.getDatum(),
                                    d.getInfo(), d.getOid(), d.getPar_rj(), d.getPar_rj_naziv(), d.getRac_broj(), d.getOtp_datum(),
                                    d.getVrednost(), d.getRabat(), d.getPorez(), d.getUkupno()));
                        }
                        // A full refresh, because the whole list was replaced.
                        adapter.notifyDataSetChanged();
                    } else if (msg.getMsg().equals("error")) {
                        // An expired token hands control to MainActivity.SessionExpire; any other
                        // error only shows a toast.
                        if (msg.getDesc().equals("Expired token"))
                            MainActivity.SessionExpire(TrebovanjePregled.this, TrebovanjePregled.this);
                        else
                            MainActivity.showToast(getApplicationContext(), "GREŠKA: " + msg.getDesc(), "red");
                    }
                } catch (Exception e) {
                    // A null body, msg or ret ends here as a toast; the dialog was already
                    // dismissed at the top.
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }

            @Override
            public void onFailure(Call<DokumentResponseMain> call, Throwable t) {
                // Transport failure, with no HTTP reply: close the dialog first, then map an
                // unresolved host to a connection hint or show the raw message.
                ProgDialog.Dismiss();
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host"))
                    MainActivity.showToast(getApplicationContext(), "Failure:Connection: Proverite internet konekciju", "red");
                else
                    MainActivity.showToast(getApplicationContext(), "Failure: " + t.getMessage(), "red");
            }
        });
    }
}
