package com.example.mpsandroid.ui.trebovanje;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosParams;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.AppTest;
import com.example.mpsandroid.R;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the document body screen for the seeded requisitions: adding an item through search and
 * picker, editing a quantity, deleting an item, refusals for a document outside status U,
 * rebinding of a recycled row, and a delete whose connection fails. open builds the extras that
 * the list sends and waits until the expected number of items is bound, and later checks wait on
 * the looper for the server's replies.
 */
public class TrebovanjePregled_bodyTest extends AppTest {
    private String token;

    @Before
    public void signIn() throws Exception {
        token = signIn("marko", "marko123");
    }

    /** Opens the body as the list does, for the seeded document 2026-0000n in row n - 1. */
    private TrebovanjePregled_body open(int n, String status, int items) throws Exception {
        // For n = 2 this gives broj 2026-00002, dokid 270/2026-00002, oid "4" and pozicija "1";
        // the last two come back in the result intent on back press.
        Intent intent = new Intent(context, TrebovanjePregled_body.class)
                .putExtra("partner", "10003 Univerexport d.o.o.").putExtra("broj", "2026-0000" + n)
                .putExtra("dokid", "270/2026-0000" + n).putExtra("status", status).putExtra("datum", "10.12.2026")
                .putExtra("info", "").putExtra("oid", String.valueOf(n + 2)).putExtra("par_rj", "002")
                .putExtra("par_rj_naziv", "Univerexport Subotica").putExtra("rac_broj", "")
                .putExtra("otp_datum", "12.12.2026").putExtra("pozicija", String.valueOf(n - 1));
        TrebovanjePregled_body body = start(TrebovanjePregled_body.class, intent);
        RecyclerView list = body.findViewById(R.id.bodyRecycler);
        // Waiting on the item count makes sure the body's first fetch has been bound before the
        // test touches rows.
        waitFor("items", () -> rows(list) == items);
        return body;
    }

    private static RecyclerView list(Activity body) {
        return body.findViewById(R.id.bodyRecycler);
    }

    @Test
    public void addsAnItemPickedFromSeveralArticlesAndReturnsItsRow() throws Exception {
        TrebovanjePregled_body body = open(2, "U", 1);
        assertEquals("Broj: 2026-00002   Status: U", text(body.getWindow().getDecorView(), R.id.bodyBroj));
        assertEquals("1003 Jogurt 1kg", text(row(list(body), 0), R.id.recycle_artikal_Naziv));

        ((SearchView) body.findViewById(R.id.bodyArtSearch)).setQuery("mleko", true);
        // The query matches more than one article, so a picker list opens; position 1 is article
        // 1002, shown with its unit KOM.
        pick(1);
        waitFor("article", () -> !text(body.getWindow().getDecorView(), R.id.bodyArtikal).isEmpty());
        assertEquals("1002; Mleko 1.5% 1L (KOM)", text(body.getWindow().getDecorView(), R.id.bodyArtikal));
        ((EditText) body.findViewById(R.id.bodyKolicina)).setText("4");
        body.findViewById(R.id.bodyBtnDodaj).performClick();
        // The server returns the new item and the adapter appends it as row 1, numbered "2.".
        waitFor("new item", () -> rows(list(body)) == 2);
        View added = row(list(body), 1);
        assertEquals("2.", text(added, R.id.recycle_artikal_Rbr));
        assertEquals("1002 Mleko 1.5% 1L", text(added, R.id.recycle_artikal_Naziv));
        assertEquals("88.00", text(added, R.id.recycle_artikal_PDV));

        // Back press sets RESULT_OK with the position and oid from open, so the list can refresh
        // the matching row.
        body.onBackPressed();
        Intent result = shadowOf(body).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(body).getResultCode());
        assertEquals("1", result.getStringExtra("pozicija"));
        assertEquals("4", result.getStringExtra("oid"));
    }

    @Test
    public void quantityChangeReplacesTheRowWithTheServersItem() throws Exception {
        TrebovanjePregled_body body = open(2, "U", 1);
        View item = row(list(body), 0);
        ((EditText) item.findViewById(R.id.recycle_artikal_Kolicina)).setText("20");
        item.findViewById(R.id.recycle_artikal_btnIspraviStavku).performClick();
        // The change waits for this confirmation; after it the body sends the quantity and
        // replaces the row with the server's item, hence the wait on the PDV field.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("changed item", () -> text(row(list(body), 0), R.id.recycle_artikal_PDV).equals("600.00"));
        assertEquals("20", text(row(list(body), 0), R.id.recycle_artikal_Kolicina));
    }

    @Test
    public void deleteRemovesTheItem() throws Exception {
        TrebovanjePregled_body body = open(2, "U", 1);
        row(list(body), 0).findViewById(R.id.recycle_artikal_btnObrisiStavku).performClick();
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("removed item", () -> rows(list(body)) == 0);
        assertEquals("Stavka broj: 1 uspešno obrisana!", toastText());
    }

    @Test
    public void documentOutsideStatusUKeepsItsItems() throws Exception {
        TrebovanjePregled_body body = open(1, "N", 2);
        View item = row(list(body), 0);
        ((EditText) item.findViewById(R.id.recycle_artikal_Kolicina)).setText("1");
        item.findViewById(R.id.recycle_artikal_btnIspraviStavku).performClick();
        // The refusal is asserted without waiting, and the edited field is set back to the stored
        // quantity 24.000.
        assertEquals("GREŠKA: Ispravka stavke nije dozvoljena!", toastText());
        assertEquals("24.000", text(item, R.id.recycle_artikal_Kolicina));

        ((SearchView) body.findViewById(R.id.bodyArtSearch)).setQuery("jogurt", true);
        // A search with a single match fills the article field directly, with no picker to click.
        waitFor("article", () -> !text(body.getWindow().getDecorView(), R.id.bodyArtikal).isEmpty());
        ((EditText) body.findViewById(R.id.bodyKolicina)).setText("1");
        body.findViewById(R.id.bodyBtnDodaj).performClick();
        // This refusal arrives after the add request rather than at once, so the test waits for
        // the toast with the document number.
        waitFor("refusal", () -> "GREŠKA: Dokument 2026-00001 nije u statusu U".equals(toastText()));
        assertEquals(2, rows(list(body)));
    }

    @Test
    public void aKomRowReboundForAKgItemShowsItsAmountsAndTakesDecimals() throws Exception {
        // 100001 kg of sugar at 99.90 with 10% VAT: 999,009.99 of tax.
        RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class).GetStavkaUnos(new VdBdyUnosMain(token, "VdBdyUnos",
                new VdBdyUnosParams("270", "270/2026-00002", "", "", "2002", "", "", "", "100001", "", "0", "", "", "", "", "", ""))).execute();
        // The item posted above gives document 2 a second item, article 2002 in kilograms, after
        // its KOM row.
        TrebovanjePregled_body body = open(2, "U", 2);
        // Called only for its layout pass, so that a holder for position 0 exists.
        row(list(body), 0);
        RecyclerView.ViewHolder holder = list(body).findViewHolderForAdapterPosition(0);
        EditText kolicina = holder.itemView.findViewById(R.id.recycle_artikal_Kolicina);
        kolicina.requestFocus();
        assertEquals(InputType.TYPE_CLASS_NUMBER, kolicina.getInputType());

        // As the RecyclerView does when it reuses the KOM row for the KG item.
        list(body).getAdapter().onBindViewHolder(holder, 1);
        kolicina.clearFocus();
        // Focus is dropped and taken again so the field is checked as it stands after the rebind;
        // its input type must follow the new item's unit, not the one the holder was first bound
        // with.
        kolicina.requestFocus();
        // 100001 × 99.90 = 9,990,099.90, and 10% of that is 999,009.99, shown with grouping and
        // two decimals.
        assertEquals("999,009.99", text(holder.itemView, R.id.recycle_artikal_PDV));
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, kolicina.getInputType());
    }

    @Test
    public void deleteThatFailsWithoutAMessageKeepsTheItem() throws Exception {
        TrebovanjePregled_body body = open(2, "U", 1);
        breakConnection();
        row(list(body), 0).findViewById(R.id.recycle_artikal_btnObrisiStavku).performClick();
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The failure toast joins the exception message to its prefix, so a message-less exception
        // shows the literal "Failure: null", and the item is kept.
        waitFor("failure", () -> "Failure: null".equals(toastText()));
        assertEquals(1, rows(list(body)));
    }
}
