package com.example.mpsandroid.ui.artikli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.AppTest;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;

/**
 * Exercises the article screen opened from the drawer of MainActivity: a search that yields a
 * picker shows the chosen article's stock card, an unknown name gives a red error toast, and the
 * entry button opens ArtikliUnos. openFromDrawer signs in and opens the screen before every test,
 * so the fragment is already attached when each test begins.
 */
public class ArtikliTest extends AppTest {
    private MainActivity main;

    @Before
    public void openFromDrawer() throws Exception {
        signIn("marko", "marko123");
        main = start(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_artikli, 0);
        waitForIdle();
    }

    /**
     * Submitting the query (second argument true) starts the search, as pressing enter in the
     * field would.
     */
    private void search(String query) {
        ((SearchView) main.findViewById(R.id.artikliSearch)).setQuery(query, true);
    }

    @Test
    public void pickedArticleShowsItsStockCard() throws Exception {
        search("mleko");
        // The first match for this query is article 1001, so the card header shows that article.
        pick(0);
        RecyclerView card = main.findViewById(R.id.artikliRecycler);
        waitFor("stock card", () -> rows(card) == 3);
        assertEquals("1001; Mleko 2.8% 1L", text(main.getWindow().getDecorView(), R.id.artikliNaziv));
        // The rows kept as in and out carry opposite movements, told apart by the quantity colour:
        // green for row 0 and red for row 2.
        View in = row(card, 0), out = row(card, 2);
        assertEquals("02.11.2026", text(in, R.id.recycler_kartica_datum));
        assertEquals("200.000", text(in, R.id.recycler_kartica_kol));
        assertEquals(Color.parseColor("#148114"), ((TextView) in.findViewById(R.id.recycler_kartica_kol)).getCurrentTextColor());
        assertEquals("Trebovanje kupca 2026-00001 Maxi Market d.o.o.", text(out, R.id.recycler_kartica_dok));
        assertEquals(Color.parseColor("#F01414"), ((TextView) out.findViewById(R.id.recycler_kartica_kol)).getCurrentTextColor());
    }

    @Test
    public void unknownArticleShowsRedToast() throws Exception {
        search("nepostojeci");
        waitFor("toast", () -> toastText() != null);
        // The server's error text follows the error prefix that the red toast uses.
        assertEquals("GREŠKA: Artikal nije pronađen: nepostojeci", toastText());
        assertTrue(toastIsRed());
    }

    @Test
    public void unosOpensArtikliUnos() {
        main.findViewById(R.id.artikliBtnUnos).performClick();
        assertEquals(ArtikliUnos.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
