package com.example.mpsandroid;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.auth0.jwt.JWT;
import com.auth0.jwt.exceptions.JWTDecodeException;

import java.util.Date;

/**
 * Routing screen: it shows an empty layout and immediately sends the user to login or to the main
 * screen, depending on the saved token.
 */
public class Blank extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // Pozvati ovu metodu da se proveri token
        TokenExpire();
    }

    public void TokenExpire(){
        // Only the presence of a token is checked, not its expiry. Any stored value other than the
        // text "null" opens MainActivity. The else-if condition is the exact opposite, so exactly
        // one branch runs.
        if (!SharedPref.LoadToken(getApplicationContext()).equals("null")){
            StartMainActivity();
        }else if (SharedPref.LoadToken(getApplicationContext()).equals("null")){
            StartLoginActivity();
        }
    }
    // Provera tokena uz proveru datuma isteka
    public void TokenExpireOld(){
        // Expiry is checked only on API 26 and up. On older devices the saved data is always
        // cleared and login is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try{
                // Provera ako je token sacuvan u shared preferences
                if (!SharedPref.LoadToken(getApplicationContext()).equals("null")){
                    // Dohvatiti datum isteka tokena iz sacuvanog tokena u shared preferences
                    Date expired = JWT.decode(SharedPref.LoadToken(getApplicationContext())).getExpiresAt();
                    // Ako je datum isteka pre trenutnog datuma token je istekao
                    if (expired.before(new Date())){
                        // Token je istekao, treba se limpovati shared preferences i ponovno se prijaviti i generisati novi token
                        SharedPref.PrefClear(getApplicationContext());
                        // Pokrenuti LoginActivity za ponovnu prijavu
                        StartLoginActivity();
                        // Prikazati toast poruku gde se saopstava da je ponovo potrebno ulogovati se
                        MainActivity.showToast(getApplicationContext(),"GREŠKA: Sesija istekla! Prijavite se ponovo...","red");
                    }else{
                        // Token je validan i ne istice, pokrenuti MainActivity za pokretanje aplikacije bez prijave
                        StartMainActivity();
                    }
                    // Provera ako je token sacuvan u shared preferences null, nema ga i treba uloguje na aplikaciju
                }else if (SharedPref.LoadToken(getApplicationContext()).equals("null")){
                    StartLoginActivity();
                }
            }catch (JWTDecodeException exception) {
                // A token that cannot be decoded only shows the message. No activity is started,
                // so this screen stays open.
                MainActivity.showToast(getApplicationContext(),exception.getMessage(),"red");
            }
            // Ako je manja verzija od Build.VERSION_CODES.O onda se brisu sacuvani podaci
        }else{
            // Clearing before login means the user must sign in again and a new token is saved.
            SharedPref.PrefClear(getApplicationContext());
            StartLoginActivity();
        }
    }
    private void StartLoginActivity() {
        Intent intentAdd = new Intent(getApplicationContext(), LoginActivity.class);
        intentAdd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentAdd);
    }

    private void StartMainActivity() {
        Intent intentAdd = new Intent(getApplicationContext(), MainActivity.class);
        intentAdd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentAdd);
    }
}
