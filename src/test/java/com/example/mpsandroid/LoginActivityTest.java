/*
 * Drives the login form against the test backend: a good password stores the token and the user,
 * site and catalogue fields and opens MainActivity, a wrong one shows the server's message, a dead
 * server gives a red toast, and the update check offers a newer version. The login helper fills
 * both fields and clicks without waiting, so each test waits for its own outcome.
 */
package com.example.mpsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    private LoginActivity login(String user, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.txtUser)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        // The click sends the request on OkHttp's threads, and the reply is only handled once
        // waitFor runs the main looper.
        login.findViewById(R.id.btnPrijava).performClick();
        return login;
    }

    @Test
    public void goodPasswordSavesTokenAndUserAndOpensMain() throws Exception {
        LoginActivity login = login("jelena", "jelena123");
        waitForStart(login, MainActivity.class);
        assertTrue(SharedPref.LoadToken(context).startsWith("eyJ"));
        assertEquals("K02", SharedPref.LoadUser(context, "pref_korisnik_sifra"));
        assertEquals("Jelena Jovanović", SharedPref.LoadUser(context, "pref_korisnik_naziv"));
        assertEquals("MPS01", SharedPref.LoadUser(context, "pref_klijent_sifra"));
        assertEquals("MPS Trgovina d.o.o.", SharedPref.LoadUser(context, "pref_klijent_naziv"));
        assertEquals("02", SharedPref.LoadUser(context, "pref_objekat_sifra"));
        assertEquals("Magacin Novi Sad", SharedPref.LoadUser(context, "pref_objekat_naziv"));
        assertEquals("B", SharedPref.LoadUser(context, "pref_objekat_katalog"));
    }

    @Test
    public void wrongPasswordShowsServerDescAndSavesNothing() throws Exception {
        LoginActivity login = login("marko", "pogresna");
        waitFor("txtStt", () -> !text(login.getWindow().getDecorView(), R.id.txtStt).isEmpty());
        assertEquals("Pogrešno korisničko ime ili lozinka", text(login.getWindow().getDecorView(), R.id.txtStt));
        // LoadToken returns the string "null" when no token has been saved, so this proves the
        // failed login stored none.
        assertEquals("null", SharedPref.LoadToken(context));
    }

    @Test
    public void failedConnectionShowsRedToast() throws Exception {
        // With the backend stopped the login call cannot connect, and LoginActivity reports that
        // as a red toast whose text starts with the failure prefix.
        backend.stop();
        login("marko", "marko123");
        waitFor("toast", () -> toastText() != null);
        assertTrue(toastText(), toastText().startsWith("Failure: "));
        assertTrue(toastIsRed());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // The update dialog comes from the update JSON that startBackend pointed the app at, with
        // no user input needed.
        start(LoginActivity.class, null);
        waitFor("update dialog", () -> dialog() != null);
        AlertDialog update = (AlertDialog) dialog();
        assertEquals("Nova verzija softvera je dostupna!", ((android.widget.TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Preuzmi", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Ne sada", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
