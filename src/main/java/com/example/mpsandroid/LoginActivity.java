/*
 * Drives sign-in: it shows the login form and version, starts an update check from a JSON source,
 * and on submit posts the username, password and device ID. On an "ok" reply the token is saved
 * through SharedPref and kept in txtToken, and GetUserInfo then sends it in a "UserInfo" request.
 * The returned user, client and object fields are saved, and MainActivity opens in a fresh task.
 * One ProgressDialog is shared by both network calls, so each call changes its message before
 * showing it again.
 */
package com.example.mpsandroid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.mpsandroid.API.Korisnik.UserInfo.UserInfoMain;
import com.example.mpsandroid.API.Korisnik.UserInfo.UserInfoParams;
import com.example.mpsandroid.API.Korisnik.UserInfo.UserInfoResponseMain;
import com.example.mpsandroid.API.Korisnik.UserLogin.User;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    Button btnPrijava;
    EditText txtUser,txtPassword;
    TextView txtStt,txtVersionName;
    String txtToken,txtIMEI,txtOdgovor;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        btnPrijava = findViewById(R.id.btnPrijava);
        txtUser = findViewById(R.id.txtUser);
        txtPassword = findViewById(R.id.txtPassword);
        txtStt = findViewById(R.id.txtStt);
        txtVersionName = findViewById(R.id.txtVersionName);
        // The Settings.Secure.ANDROID_ID value for this device is what is sent as the third field
        // of the login request.
        txtIMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Created once and reused by LogIn and GetUserInfo; DismissProgressDialog is the only
        // place it is hidden.
        progressDialog = new ProgressDialog(this);
        // Postaviti trenutnu verziju koja je trenutno podignuta/instalirana na uredjaj
        txtVersionName.setText("Verzija: " + BuildConfig.VERSION_NAME);
        // Provera da li postoji nova verzija aplikacije
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.setButtonDismiss("Ne sada");
        appUpdater.setButtonUpdate("Preuzmi");
        appUpdater.setButtonDoNotShowAgain(null);
        appUpdater.setIcon(R.mipmap.ic_launcher);
        appUpdater.setTitleOnUpdateAvailable("Nova verzija softvera je dostupna!");
        appUpdater.setDisplay(Display.DIALOG);
        appUpdater.setUpdateFrom(UpdateFrom.JSON);
        appUpdater.setUpdateJSON("https://update.example/android/update.json");
        // Touching outside the update dialog or pressing Back does not close it; the user has to
        // press one of its buttons.
        appUpdater.setCancelable(false);
        appUpdater.start();
        // Override za dugme Prijava na tastaturi
        txtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard while in the password field runs the same click
                // handler as the button. Returning true consumes the event; any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnPrijava.performClick();
                    return true;
                }
                return false;
            }
        });
        // Onclick za btnPrijava
        btnPrijava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sakriti tastaturu pri dodiru dugmeta Prijava
                MainActivity.hideKeyboard(LoginActivity.this);
                // The text is taken as typed, with no trimming or empty check, so blank fields
                // still reach the server.
                String txtKorisnickoIme = txtUser.getText().toString();
                String txtLozinka = txtPassword.getText().toString();
                // Pozvati LogIn metodu iz koje se vrsi dohvacanje tokena na osnovu unosa
                LogIn(txtKorisnickoIme,txtLozinka,txtIMEI);
            }
        });
    }
    private void LogIn(String txtKorisnickoIme, String txtLozinka,String txtIMEI) {
        progressDialog.setMessage("Prijava...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The same User type is the request body and the parsed reply, which carries message,
        // token and description.
        final User loginUser = new User(txtKorisnickoIme,txtLozinka,txtIMEI);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        Call<User> loginCall = api.CheckLogin(loginUser);
        // Retrofit on Android delivers these callbacks on the main thread, so they update views
        // and dialogs directly.
        loginCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                try {
                    // A non-2xx reply is stored in txtOdgovor and shown as a server error.
                    if (!response.isSuccessful()) {
                        txtOdgovor = "Odg: " + response.code();
                        DismissProgressDialog();
                        MainActivity.showToast(getApplicationContext(),"ServerError: " + response.code(),"red");
                        return;
                    }
                    // A null body makes getMessage throw NullPointerException, which the catch
                    // below reports as a toast.
                    User loginResponse = response.body();
                    // Only the exact lower-case strings "ok" and "error" are acted on.
                    if (loginResponse.getMessage().equals("ok")) {
                        // Postaviti token u promenljivu txtToken
                        txtToken = loginResponse.getToken();
                        // Sacuvati token u Shared preferences
                        SharedPref.SaveToken(getApplicationContext(),txtToken);
                        // Nastaviti dalje sa izvrsavanjem aplikacije, pozvati metod GetUserInfo()
                        DismissProgressDialog();
                        // GetUserInfo reads the txtToken field, so the token must be assigned
                        // before this call.
                        GetUserInfo();
                    } else if (loginResponse.getMessage().equals("error")) {
                        // Prikazati poruku o gresci ako je detektovana
                        txtStt.setText(loginResponse.getDescription());
                        DismissProgressDialog();
                    }
                }catch (Exception e){
                    DismissProgressDialog();
                    MainActivity.showToast(getApplicationContext(),"GREŠKA: " + e.getMessage(),"red");
                }
            }
            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                DismissProgressDialog();
                btnPrijava.setEnabled(true);
                // The getMessage null check guards contains; a failed DNS lookup whose message
                // includes this phrase gets a connection hint instead of the raw error text.
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host")){
                    MainActivity.showToast(getApplicationContext(),"Failure:Connection: Proverite internet konekciju","red");
                }else{
                    MainActivity.showToast(getApplicationContext(),"Failure: " + t.getMessage(),"red");
                }
            }
        });
    }

    private void GetUserInfo() {
        // Hides the dialog, if still shown, before its message is changed and it is shown again.
        DismissProgressDialog();
        progressDialog.setMessage("Učitavanje postavki...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        UserInfoParams userInfo = new UserInfoParams();
        // Bundles the saved token, the action name "UserInfo" and an empty params object into one
        // request body.
        UserInfoMain userInfoMain = new UserInfoMain(txtToken,"UserInfo",userInfo);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        // The user-info request goes through the GetFirma endpoint of InterfaceAPI.
        Call<UserInfoResponseMain> getFirme = api.GetFirma(userInfoMain);
        getFirme.enqueue(new Callback<UserInfoResponseMain>() {
            @Override
            public void onResponse(@NonNull Call<UserInfoResponseMain> call, @NonNull Response<UserInfoResponseMain> response) {
                try{
                    if (!response.isSuccessful()){
                        DismissProgressDialog();
                        MainActivity.showToast(getApplicationContext(),"ServerError: " + response.code(),"red");
                        return;
                    }
                    UserInfoResponseMain userInfoResponseMain = response.body();
                    // u AsMili dobijamo trenutno vreme + 10 sekundi
                    final long AsMili = System.currentTimeMillis()  + 10000;
                    // A null body or a null getRet() throws here or in the arguments below, and
                    // the catch turns it into a red toast.
                    if (userInfoResponseMain.getMsg().equals("ok")){
                        SharedPref.SaveUser(getApplicationContext(),
                                    userInfoResponseMain.getRet().getKor_sifra(),
                                    userInfoResponseMain.getRet().getKor_naziv(),
                                    userInfoResponseMain.getRet().getKli_sifra(),
                                    userInfoResponseMain.getRet().getKli_naziv(),
                                    userInfoResponseMain.getRet().getObj_sifra(),
                                    userInfoResponseMain.getRet().getObj_naziv(),
                                    userInfoResponseMain.getRet().getObj_katalog(),
                                    AsMili);
                            DismissProgressDialog();
                            StartMainActivity();
                    }else if (userInfoResponseMain.getMsg().equals("error")){
                            DismissProgressDialog();
                            txtStt.setText(userInfoResponseMain.getDesc());
                            MainActivity.showToast(getApplicationContext(),"GREŠKA: "+userInfoResponseMain.getDesc(),"red");
                    }
                }catch (Exception e){
                    DismissProgressDialog();
                    MainActivity.showToast(getApplicationContext(),"GREŠKA: "+ e.getMessage(),"red");
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponseMain> call, Throwable t) {
                DismissProgressDialog();
                // Same DNS-failure check as in LogIn, giving the same two toast texts.
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host")){
                    MainActivity.showToast(getApplicationContext(),"Failure:Connection: Proverite internet konekciju","red");
                }else{
                    MainActivity.showToast(getApplicationContext(),"Failure: " + t.getMessage(),"red");
                }            }
        });
    }


    /**
     * The isShowing check makes repeated calls harmless, as happens when LogIn and then
     * GetUserInfo both dismiss.
     */
    private void DismissProgressDialog(){
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    private void StartMainActivity() {
        Intent intentAdd = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes the login screen from the task, so Back in MainActivity
        // does not return here.
        intentAdd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentAdd);
    }
}
