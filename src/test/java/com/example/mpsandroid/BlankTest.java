/*
 * Starts the launcher activity Blank with and without a saved token and checks which activity it
 * hands off to; with a token, the drawer header of MainActivity shows the user details that signIn
 * saved.
 */
package com.example.mpsandroid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BlankTest extends AppTest {

    @Test
    public void withoutTokenOpensLogin() {
        Blank blank = start(Blank.class, null);
        // With nothing saved, the next activity started is the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(blank).getComponent().getClassName());
    }

    @Test
    public void withTokenOpensMainShowingSavedUser() throws Exception {
        signIn("marko", "marko123");
        Blank blank = start(Blank.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(blank).getComponent().getClassName());

        // MainActivity is started directly because Robolectric only records the intent Blank fires
        // and does not launch it.
        MainActivity main = start(MainActivity.class, null);
        android.view.View header = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Marko Marković", text(header, R.id.txtKorisnikNaziv));
        assertEquals("MPS Trgovina d.o.o.", text(header, R.id.txtFirmaNaziv));
        assertEquals("Objekat: 01 Centrala Beograd", text(header, R.id.txtObjekatSifra));
    }
}
