/*
 * Fragment that looks up an article and shows its stock card. A submitted query goes to ArtInfo.
 * Exactly one hit fills artNaziv, clears the search box and chains a RobStanje call for that
 * sifra, whose rows fill the recycler through RecyclerAdapterKartica; any other count, zero
 * included, goes to MainActivity.IzborArtiklaMain together with the search view. Both requests
 * share the token read in onCreateView, the progress dialog, and the Failure and Greska handlers.
 * RetrofitClient posts callbacks to the main looper, so they update views directly.
 */
package com.example.mpsandroid.ui.artikli;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoMain;
import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoPrm;
import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoResponseMain;
import com.example.mpsandroid.API.RobStanje.RobStanjeMain;
import com.example.mpsandroid.API.RobStanje.RobStanjePrm;
import com.example.mpsandroid.API.RobStanje.RobStanjeResponseMain;
import com.example.mpsandroid.API.RobStanje.RobStanjeResponseRet;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.ProgDialog;
import com.example.mpsandroid.R;
import com.example.mpsandroid.SharedPref;
import com.example.mpsandroid.klase.recycler.RecyclerAdapterKartica;
import com.example.mpsandroid.klase.recycler.RecyclerItemKartica;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Destination nav_artikli: an article search, then the article's stock card (RobStanje).
 */
public class Artikli extends Fragment {
    private SearchView artSearch;
    private TextView artNaziv;
    private RecyclerView recyclerView;
    /**
     * Read once in onCreateView and sent with every request this fragment makes.
     */
    private String txtToken;

    /**
     * Inflates the layout, wires the search box and the entry button, and returns the root view.
     * No request is made until a query is submitted.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_artikli, container, false);
        artSearch = root.findViewById(R.id.artikliSearch);
        artNaziv = root.findViewById(R.id.artikliNaziv);
        recyclerView = root.findViewById(R.id.artikliRecycler);
        // A RecyclerView draws nothing without a layout manager, so it is set here, before any
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Button btnUnos = root.findViewById(R.id.artikliBtnUnos);
        // The token is taken from the application context, so it does not depend on the activity's
        // own state.
        txtToken = SharedPref.LoadToken(getActivity().getApplicationContext());

        btnUnos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts ArtikliUnos as a plain activity, not for a result, so this fragment is
                // never told when it finishes.
                startActivity(new Intent(getActivity(), ArtikliUnos.class));
            }
        });

        artSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                GetArtInfo(query);
                // Returning false lets the SearchView also carry out its own default submit
                // action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers nothing; only a submit starts a search.
                return false;
            }
        });
        return root;
    }

    /**
     * Handles transport failures, where no HTTP reply exists. It dismisses the dialog first, then
     * turns an unresolved host into a hint to check the connection and shows any other message
     * raw; a null message prints as "Failure: null".
     */
    private void Failure(Throwable t) {
        ProgDialog.Dismiss();
        if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host"))
            MainActivity.showToast(getActivity().getApplicationContext(), "Failure:Connection: Proverite internet konekciju", "red");
        else
            MainActivity.showToast(getActivity().getApplicationContext(), "Failure: " + t.getMessage(), "red");
    }

    /**
     * An error other than an expired token clears the article and its card.
     */
    private void Greska(String desc) {
        // Compares desc to "Expired token" exactly. A null desc throws here, and because both
        // callers sit inside a try, that ends in their catch toast.
        if (desc.equals("Expired token")) {
            MainActivity.SessionExpire(getActivity(), getActivity());
        } else {
            // Clears both the name and the card on an error, so the rows of an earlier article
            // never stay under a failed search.
            artNaziv.setText("");
            recyclerView.setAdapter(null);
            MainActivity.showToast(getActivity().getApplicationContext(), "GREŠKA: " + desc, "red");
        }
    }

    /**
     * Searches articles by the given text and decides, from the number of hits, whether to load a
     * card or to open the picker.
     */
    private void GetArtInfo(String art) {
        // The dialog is dismissed in every path that follows: at the top of onResponse, or in
        // Failure for a transport error.
        ProgDialog.Show(getActivity(), "Pretraga...");
        ArtInfoMain main = new ArtInfoMain(txtToken, "ArtInfo", new ArtInfoPrm(art));
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        api.GetArtInfo(main).enqueue(new Callback<ArtInfoResponseMain>() {
            @Override
            public void onResponse(Call<ArtInfoResponseMain> call, Response<ArtInfoResponseMain> response) {
                // A null body, msg or ret throws inside this block and is turned into a "GREŠKA"
                // toast by the catch.
                try {
                    // Dismissed before any branch, so the dialog also closes on HTTP errors and in
                    // the early return.
                    ProgDialog.Dismiss();
                    // For a status outside 2xx, response.body() is null, so only the code is
                    // shown.
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(getActivity().getApplicationContext(), "ServerError: " + response.code(), "red");
                        return;
                    }
                    ArtInfoResponseMain msg = response.body();
                    // A msg other than "ok" or "error" falls through both branches and shows
                    // nothing.
                    if (msg.getMsg().equals("ok")) {
                        // Exactly one hit selects that article. For example, three hits for a
                        // partial name, or none at all, go to the picker instead.
                        if (msg.getRet().length == 1) {
                            artNaziv.setText(msg.getRet()[0].getSifra() + "; " + msg.getRet()[0].getNaziv());
                            // Passing submit as false empties the box without firing
                            // onQueryTextSubmit again.
                            artSearch.setQuery("", false);
                            artSearch.clearFocus();
                            // The card request is chained only after a unique hit, so it always
                            // receives the sifra of one article.
                            GetRobStanje(msg.getRet()[0].getSifra());
                        } else {
                            // The whole reply and the search view are handed over, so the picker
                            // can act on the article the user chooses.
                            MainActivity.IzborArtiklaMain(msg, getActivity(), artSearch);
                        }
                    } else if (msg.getMsg().equals("error")) {
                        Greska(msg.getDesc());
                    }
                } catch (Exception e) {
                    MainActivity.showToast(getActivity().getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }

            @Override
            public void onFailure(Call<ArtInfoResponseMain> call, Throwable t) {
                Failure(t);
            }
        });
    }

    /**
     * Loads the stock card of one article. Each returned row becomes a RecyclerItemKartica of
     * datum, tip, naziv and kol, and a new adapter replaces the old one.
     */
    private void GetRobStanje(String sifra) {
        ProgDialog.Show(getActivity(), "Učitavanje kartice...");
        RobStanjeMain main = new RobStanjeMain(txtToken, "RobStanje", new RobStanjePrm(sifra));
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        api.GetRobStanjeResponseMain(main).enqueue(new Callback<RobStanjeResponseMain>() {
            @Override
            public void onResponse(Call<RobStanjeResponseMain> call, Response<RobStanjeResponseMain> response) {
                try {
                    ProgDialog.Dismiss();
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(getActivity().getApplicationContext(), "ServerError: " + response.code(), "red");
                        return;
                    }
                    RobStanjeResponseMain msg = response.body();
                    if (msg.getMsg().equals("ok")) {
                        List<RecyclerItemKartica> listItems = new ArrayList<>();
                        // An empty ret gives an empty list and so clears the card; a null ret
                        // throws and is caught below.
                        for (RobStanjeResponseRet r : msg.getRet())
                            listItems.add(new RecyclerItemKartica(r.getDatum(), r.getTip(), r.getNaziv(), r.getKol()));
                        // A fresh adapter and list for each article, so no rows from the previous
                        // card remain.
                        recyclerView.setAdapter(new RecyclerAdapterKartica(listItems, getActivity(), getActivity()));
                    } else if (msg.getMsg().equals("error")) {
                        Greska(msg.getDesc());
                    }
                } catch (Exception e) {
                    MainActivity.showToast(getActivity().getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }

            @Override
            public void onFailure(Call<RobStanjeResponseMain> call, Throwable t) {
                Failure(t);
            }
        });
    }
}
