package com.example.mpsandroid.ui.trebovanje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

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
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Tests the requisition list against the two seeded documents, where row 0 is outside status U and
 * row 1 is in it. open signs in and waits until both rows are loaded; menu opens a row's popup,
 * fires the chosen item through its listener and confirms the dialog. Deleting or changing status
 * goes through only for the status U row, and returning from the body screen with RESULT_OK makes
 * the list refetch that row.
 */
public class TrebovanjePregledTest extends AppTest {
    private String token;
    private TrebovanjePregled pregled;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        token = signIn("marko", "marko123");
        pregled = start(TrebovanjePregled.class, null);
        list = pregled.findViewById(R.id.trebovanjePregledRecycler);
        waitFor("documents", () -> rows(list) == 2);
    }

    /** Row menu item, then "Da" in its confirmation. */
    private void menu(int position, int item) {
        // The options button shows a PopupMenu that Robolectric does not render, so its listener
        // is called directly with the menu item.
        row(list, position).findViewById(R.id.recycle_header_Options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void listsRequisitionsAndRefreshesTheRowAfterTheBody() throws Exception {
        View first = row(list, 0);
        assertEquals("2026-00001", text(first, R.id.recycle_header_broj));
        assertEquals("01.12.2026", text(first, R.id.recycle_header_datum));
        assertEquals("4,223.70", text(first, R.id.recycle_header_ukupnaVrednost));
        assertEquals("U", text(row(list, 1), R.id.recycle_header_stt));

        row(list, 1).findViewById(R.id.recycle_header_dokument).performClick();
        // The body is opened for a result, and the intent carries the row position as a string so
        // the reply can name the row to refresh.
        Intent opened = shadowOf(pregled).getNextStartedActivityForResult().intent;
        assertEquals("1", opened.getStringExtra("pozicija"));
        // The user adds an item in the body (100001 x 99.90 + 10% = 10,989,109.89), then goes back.
        RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class).GetStavkaUnos(new VdBdyUnosMain(token, "VdBdyUnos",
                new VdBdyUnosParams("270", opened.getStringExtra("dokid"), "", "", "2002", "", "", "", "100001", "", "0", "", "", "", "", "", ""))).execute();
        // The body is started with that same intent, and its back press sets the result that
        // receiveResult hands to the list, as Android would on return.
        TrebovanjePregled_body body = start(TrebovanjePregled_body.class, opened);
        body.onBackPressed();
        shadowOf(pregled).receiveResult(opened, Activity.RESULT_OK, shadowOf(body).getResultIntent());
        // 10,991,269.89 less the added item's 10,989,109.89 leaves 2,160.00 for the item the
        // document already had.
        waitFor("refreshed row", () -> text(row(list, 1), R.id.recycle_header_ukupnaVrednost).equals("10,991,269.89"));
    }

    @Test
    public void deleteRemovesADocumentInStatusU() throws Exception {
        menu(1, R.id.menu_item_brisi);
        // The row disappears only after the server's reply, so the test waits rather than checking
        // straight after the click.
        waitFor("removed row", () -> rows(list) == 1);
        assertEquals("Dokument broj: 2026-00002 uspešno obrisan!", toastText());
    }

    @Test
    public void deleteAndStatusChangeAreRefusedOutsideStatusU() {
        // No waitFor follows, so both refusals for row 0 must already be shown once the
        // confirmation has run, and the row count stays at 2.
        menu(0, R.id.menu_item_brisi);
        assertEquals("GREŠKA: Brisanje dokumenta nije dozvoljeno!", toastText());
        menu(0, R.id.menu_item_status);
        assertEquals("GREŠKA: Promena statusa nije dozvoljena!", toastText());
        assertEquals(2, rows(list));
    }

    @Test
    public void statusChangeTurnsUIntoN() throws Exception {
        menu(1, R.id.menu_item_status);
        waitFor("status N", () -> text(row(list, 1), R.id.recycle_header_stt).equals("N"));
        assertEquals("Dokument 2026-00002: status promenjen iz U u N", toastText());
        // A successful status change uses the toast that is not red.
        assertTrue(!toastIsRed());
    }
}
