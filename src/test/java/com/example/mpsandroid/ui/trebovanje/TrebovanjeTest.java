/*
 * Signs in, starts MainActivity and checks that clicking btnUnos starts TrebovanjeUnos and
 * clicking btnPregled starts TrebovanjePregled, going by the component class of each intent that
 * nextStarted returns for main.
 */
package com.example.mpsandroid.ui.trebovanje;

import static org.junit.Assert.assertEquals;

import com.example.mpsandroid.AppTest;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.R;

import org.junit.Test;

public class TrebovanjeTest extends AppTest {

    @Test
    public void unosAndPregledOpenTheirScreens() throws Exception {
        signIn("marko", "marko123");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.btnUnos).performClick();
        assertEquals(TrebovanjeUnos.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.btnPregled).performClick();
        assertEquals(TrebovanjePregled.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
