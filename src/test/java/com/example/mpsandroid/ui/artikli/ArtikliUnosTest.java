package com.example.mpsandroid.ui.artikli;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.mpsandroid.AppTest;
import com.example.mpsandroid.R;

import org.junit.Test;

/**
 * Pressing the status button on ArtikliUnos asks Android's KeyChain to let the user choose a
 * client certificate, with the fiscal server's host passed as the uri extra so the chooser can
 * suggest one.
 */
public class ArtikliUnosTest extends AppTest {

    @Test
    public void statusButtonAsksKeyChainForTheFiscalServersCertificate() {
        ArtikliUnos unos = start(ArtikliUnos.class, null);
        unos.findViewById(R.id.btnProbaJosJedna).performClick();
        Intent request = nextStarted(unos);
        assertEquals("com.android.keychain.CHOOSER", request.getAction());
        assertEquals("//vsdc.sandbox.suf.purs.gov.rs", request.getParcelableExtra("uri").toString());
    }
}
