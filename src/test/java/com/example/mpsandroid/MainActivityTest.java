package com.example.mpsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.mpsandroid.ui.trebovanje.TrebovanjePregled;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

/**
 * Checks the drawer and the logout confirmation of MainActivity, and the expired-session path that
 * clears the token and returns to login. main() signs in first so the activity finds a token and a
 * saved user; drawer() fires a navigation item as a tap would and idles the looper so the fragment
 * transaction and any dialog appear.
 */
public class MainActivityTest extends AppTest {

    private MainActivity main() throws Exception {
        signIn("marko", "marko123");
        return start(MainActivity.class, null);
    }

    private static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        waitForIdle();
    }

    @Test
    public void drawerOpensPopisWithViewModelText() throws Exception {
        MainActivity main = main();
        drawer(main, R.id.nav_popis);
        assertEquals("Komponenta trenutno nije dostupna", text(main.getWindow().getDecorView(), R.id.text_popis));
    }

    @Test
    public void logoutDaClearsPreferencesAndFinishes() throws Exception {
        MainActivity main = main();
        // Logout from the options menu; the same item in the drawer is exercised below with the
        // negative button.
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("null", SharedPref.LoadToken(context));
        // LoadUser gives an empty string for a cleared key while LoadToken gives "null", which is
        // why the two asserts differ.
        assertEquals("", SharedPref.LoadUser(context, "pref_korisnik_naziv"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutOdustaniFromDrawerKeepsPreferences() throws Exception {
        MainActivity main = main();
        drawer(main, R.id.menu_logout);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(SharedPref.LoadToken(context).startsWith("eyJ"));
        assertEquals("Marko Marković", SharedPref.LoadUser(context, "pref_korisnik_naziv"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void expiredTokenReplyLeadsBackToLogin() throws Exception {
        // No signIn here: a token the backend does not accept makes the first document request of
        // TrebovanjePregled come back as an expired session.
        SharedPref.SaveToken(context, "istekao");
        TrebovanjePregled pregled = start(TrebovanjePregled.class, null);
        waitFor("session dialog", () -> dialog() instanceof AlertDialog);
        AlertDialog expired = (AlertDialog) dialog();
        assertEquals("Sesija istekla!", text(expired.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        click(expired.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("null", SharedPref.LoadToken(context));
        assertTrue(pregled.isFinishing());
        assertEquals(Blank.class.getName(), nextStarted(pregled).getComponent().getClassName());
        // Blank, started fresh after the token was cleared, goes on to LoginActivity, which
        // completes the route back to sign-in.
        assertEquals(LoginActivity.class.getName(), nextStarted(start(Blank.class, null)).getComponent().getClassName());
    }
}
