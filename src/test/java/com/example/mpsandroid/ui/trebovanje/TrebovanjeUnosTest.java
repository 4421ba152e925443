/*
 * Tests the TrebovanjeUnos screen after signing in as one user. Each test submits partner searches
 * through its SearchView and waits for the partner field and the work-unit spinner to fill. It
 * checks the error toasts for a short query, a missing partner, an unknown partner and a broken
 * connection. It also checks that Kreiraj starts TrebovanjePregled_body with the new header's
 * data. The expected names, amounts and counts are the ones the API returns for these queries.
 */
package com.example.mpsandroid.ui.trebovanje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentParams;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentResponseMain;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.AppTest;
import com.example.mpsandroid.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;

public class TrebovanjeUnosTest extends AppTest {
    /**
     * Kept from signIn so a test can call the API directly as the same user, as
     * kreirajPressedTwiceCreatesOneHeader does.
     */
    private String token;
    private TrebovanjeUnos unos;
    private View screen;

    /**
     * Runs before each test, so every test starts signed in on a newly started TrebovanjeUnos.
     */
    @Before
    public void open() throws Exception {
        token = signIn("marko", "marko123");
        unos = start(TrebovanjeUnos.class, null);
        screen = unos.getWindow().getDecorView();
    }

    /**
     * The second argument true submits the query, as pressing search on the keyboard would.
     */
    private void search(String query) {
        ((SearchView) unos.findViewById(R.id.trebovanjeUnosSearch)).setQuery(query, true);
    }

    private String partner() {
        return text(screen, R.id.trebovanjeUnosParNaziv);
    }

    @Test
    public void pickFromSeveralPartnersThenCreateOpensBody() throws Exception {
        search("maxi");
        pick(0);
        MaterialSpinner units = unos.findViewById(R.id.trebovanjeUnosSpinnerRj);
        // The spinner fills only after the partner lookup returns, so the test waits for this
        // partner's three units before reading any field.
        waitFor("work units", () -> units.getItems() != null && units.getItems().size() == 3);
        assertEquals("10001; Maxi Market d.o.o.", partner());
        assertEquals("125,000.50", text(screen, R.id.trebovanjeUnosDugUkupni));
        assertEquals("001; Maxi Beograd Vračar", units.getText().toString());

        unos.findViewById(R.id.trebovanjeUnosBtnOk).performClick();
        Intent body = waitForStart(unos, TrebovanjePregled_body.class);
        // The intent joins code and name with a space, while the screen shows them joined with ";
        // ", and par_rj holds only the unit code.
        assertEquals("10001 Maxi Market d.o.o.", body.getStringExtra("partner"));
        assertEquals("U", body.getStringExtra("status"));
        assertEquals("001", body.getStringExtra("par_rj"));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), body.getStringExtra("datum"));
        assertTrue(unos.isFinishing());
    }

    @Test
    public void queryUnderThreeCharactersIsRefused() {
        // Two characters is one below the minimum of three named in the toast.
        search("ma");
        assertEquals("GREŠKA: Minimalna dužina 3!", toastText());
        assertTrue(toastIsRed());
    }

    @Test
    public void kreirajWithoutPartnerIsRefused() {
        // No search has run, so no partner is set when Kreiraj is clicked.
        unos.findViewById(R.id.trebovanjeUnosBtnOk).performClick();
        assertEquals("GREŠKA: Podaci nisu popunjeni", toastText());
    }

    @Test
    public void unknownPartnerClearsTheFoundOne() throws Exception {
        search("zlatni");
        waitFor("partner", () -> !partner().isEmpty());
        assertEquals("10004; Pekara Zlatni Klas", partner());
        // The failed search must also empty the partner found before, which is why the test waits
        // for an empty field rather than for the toast.
        search("nepostojeci");
        waitFor("reset", () -> partner().isEmpty());
        assertEquals("GREŠKA: Partner nije pronađen: nepostojeci", toastText());
    }

    @Test
    public void partnerWithoutUnitsCreatesHeaderWithoutUnit() throws Exception {
        search("20001");
        MaterialSpinner units = unos.findViewById(R.id.trebovanjeUnosSpinnerRj);
        // The placeholder "---" stands in the spinner when the partner has no work units, and the
        // header is then created with an empty par_rj, not null.
        waitFor("placeholder unit", () -> units.getItems() != null && "---".equals(units.getText().toString()));
        unos.findViewById(R.id.trebovanjeUnosBtnOk).performClick();
        Intent body = waitForStart(unos, TrebovanjePregled_body.class);
        assertEquals("20001 Apoteka Zdravlje", body.getStringExtra("partner"));
        assertEquals("", body.getStringExtra("par_rj"));
    }

    @Test
    public void kreirajPressedTwiceCreatesOneHeader() throws Exception {
        search("zlatni");
        MaterialSpinner units = unos.findViewById(R.id.trebovanjeUnosSpinnerRj);
        waitFor("work units", () -> units.getItems() != null && units.getItems().size() == 1);
        View kreiraj = unos.findViewById(R.id.trebovanjeUnosBtnOk);
        kreiraj.performClick();
        kreiraj.performClick();
        waitForStart(unos, TrebovanjePregled_body.class);
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofitInstance().callFactory();
        // Waits until OkHttp runs no calls, so a second create request, if one was sent, has
        // finished before the headers are counted.
        waitFor("every reply", () -> client.dispatcher().runningCallsCount() == 0);
        DokumentResponseMain documents = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class)
                .GetResponseDokument(new DokumentMain(token, "VdHdr", new DokumentParams("270", "", ""))).execute().body();
        // Three headers of type 270 is the count expected when the two clicks added only one.
        assertEquals(3, documents.getRet().length);
    }

    @Test
    public void searchThatFailsWithoutAMessageShowsTheFailure() throws Exception {
        breakConnection();
        search("zlatni");
        // The failure carries no message, so the toast shows "Failure: " followed by null, and the
        // partner field stays empty.
        waitFor("failure", () -> "Failure: null".equals(toastText()));
        assertEquals("", partner());
    }
}
