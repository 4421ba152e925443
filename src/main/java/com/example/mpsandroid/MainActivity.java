/*
 * Hosts the signed-in main screen: a toolbar, a navigation drawer and a navigation host whose
 * three top-level destinations show the drawer icon instead of an up arrow. The drawer header is
 * filled from the user data stored by SharedPref, and logging out, from either the drawer or the
 * toolbar menu, asks for confirmation before clearing that store and finishing. Static helpers
 * serve other screens: a session-expired dialog that clears the store and opens Blank, pick lists
 * that push a chosen partner or article code into a SearchView as a submitted query, keyboard
 * hiding and a colored custom toast.
 */
package com.example.mpsandroid;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoResponseMain;
import com.example.mpsandroid.API.Partner.ParInfo.ParInfoResponseMain;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends AppCompatActivity {

    private AppBarConfiguration mAppBarConfiguration;
    LoadingDialog loadingDialog = new LoadingDialog(this);
    private String txtToken;
    /**
     * Application context saved in onCreate; MakeToast depends on it, so MakeToast works only
     * after onCreate has run.
     */
    private static Context mContext;
    /**
     * Text shown by the floating button's Snackbar.
     */
    public String ret;

    /**
     * Drawer header labels, looked up in onCreate before SetUser fills them.
     */
    public TextView txtKorisnikNaziv, txtFirmaNaziv, txtKlijentSifra, txtObjekatSifra, txtSifarnik;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // The toolbar must be the support action bar before setupActionBarWithNavController below,
        // which drives its title and drawer icon.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        mContext = getApplicationContext();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, ret, Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The button keeps its listener but stays hidden, so users cannot trigger it.
        fab.setVisibility(View.INVISIBLE);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Header labels live in the drawer's header view, not the activity layout, so they must be
        // looked up through it.
        View headerView = navigationView.getHeaderView(0);
        txtKorisnikNaziv = headerView.findViewById(R.id.txtKorisnikNaziv);
        txtFirmaNaziv = headerView.findViewById(R.id.txtFirmaNaziv);
        txtKlijentSifra = headerView.findViewById(R.id.txtKlijentSifra);
        txtObjekatSifra = headerView.findViewById(R.id.txtObjekatSifra);
        txtSifarnik = headerView.findViewById(R.id.txtKatalog);

        // Reads the stored token; when none is stored, LoadToken returns the text "null", not a
        // null reference.
        txtToken = SharedPref.LoadToken(getApplicationContext());
        SetUser();

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_artikli, R.id.nav_trebovanjeKupca, R.id.nav_popis)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // Installing this listener replaces the one setupWithNavController just set, so it must
        // itself navigate and close the drawer. The logout item opens the confirmation dialog and
        // is then also passed to the navigation controller like any other item.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if(item.getItemId()==R.id.menu_logout){
                    LogOut();
                }
                NavigationUI.onNavDestinationSelected(item,navController);
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.menu_logout){
            LogOut();
        }

        // Logout is handled here in addition to the drawer item, and the item is still passed on
        // to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {}

    private void LogOut(){
        // One listener serves both buttons; only the positive button clears every stored
        // preference, token included, and finishes the activity, while "Odustani" just closes the
        // dialog.
        DialogInterface.OnClickListener qListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SharedPref.PrefClear(getApplicationContext());
                    finish();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Odjava");
        builder.setCancelable(false);
        builder.setMessage("Želite da se odjavite?")
                .setPositiveButton("Da", qListener).setNegativeButton("Odustani", qListener);

        AlertDialog dialog = builder.create();
        // The dialog's buttons exist only once it has been shown, so getButton and the styling
        // must come after show.
        dialog.show();
        Button np = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        np.setBackgroundColor(Color.parseColor("#3d5a80"));
        np.setTextColor(Color.WHITE);

    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Returns false only when neither the navigation controller nor the default handling can
        // go up.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Called by other screens when the server rejects the session. The dialog is built on
     * mContext, and the non-cancelable dialog offers only OK, which clears all stored preferences,
     * starts Blank and finishes mActivity.
     */
    public static void SessionExpire(Context mContext, Activity mActivity){
        DialogInterface.OnClickListener qListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SharedPref.PrefClear(mContext);
                    Intent intent = new Intent(mContext, Blank.class);
                    mContext.startActivity(intent);
                    mActivity.finish();
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Sesija istekla!");
        builder.setCancelable(false);
        builder.setMessage("Prijavite se ponovo...")
                .setPositiveButton("OK", qListener);

        AlertDialog dialog = builder.create();
        dialog.show();
        Button np = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        np.setBackgroundColor(Color.parseColor("#3d5a80"));
        np.setTextColor(Color.WHITE);
    }

    /**
     * Fills the drawer header from stored user data; a missing key reads as an empty string, so
     * e.g. an absent catalog shows "Šifarnik: " with nothing after it.
     */
    private void SetUser(){
        txtKorisnikNaziv.setText(SharedPref.LoadUser(getApplicationContext(), "pref_korisnik_naziv").trim());
        txtFirmaNaziv.setText(SharedPref.LoadUser(getApplicationContext(), "pref_klijent_naziv").trim());
        txtKlijentSifra.setText("Klijent: " + SharedPref.LoadUser(getApplicationContext(), "pref_klijent_sifra"));
        txtObjekatSifra.setText("Objekat: " + SharedPref.LoadUser(getApplicationContext(), "pref_objekat_sifra") + " " + SharedPref.LoadUser(getApplicationContext(), "pref_objekat_naziv").trim());
        txtSifarnik.setText("Šifarnik: " + SharedPref.LoadUser(getApplicationContext(), "pref_objekat_katalog"));
    }

    /**
     * Uses the static application context, so it can show a toast even when called from outside
     * this activity's window.
     */
    public void MakeToast(String message){
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    public void MakeSnack(View v, String sMessage){
        Snackbar mSnack = Snackbar.make(v, sMessage, Snackbar.LENGTH_SHORT);
        mSnack.show();
    }

    /**
     * Lists the partners from a lookup response as "id; pib naziv" rows, e.g. id 15, pib 100123,
     * name Alfa gives "15; 100123 Alfa". Picking a row closes the dialog and submits "15" as the
     * SearchView query, which hands it to that view's query listener. The dialog can be closed
     * only by picking a row or pressing "Odustani".
     */
    public static void IzborPartneraMain(ParInfoResponseMain parResponse, Context mContext, SearchView searchView){
        android.app.AlertDialog.Builder builderParSingle = new android.app.AlertDialog.Builder(mContext);
        builderParSingle.setTitle("Izbor partnera:");
        builderParSingle.setIcon(R.mipmap.ic_launcher);
        builderParSingle.setNegativeButton("Odustani", null);
        builderParSingle.setCancelable(false);

        // Row text is built once here and indexed by position in the click handler, so parItems
        // and the adapter stay in the same order.
        final String[] parItems = new String[parResponse.getRet().length];
        for(int i=0;i<parResponse.getRet().length;i++){
            parItems[i]=parResponse.getRet()[i].getId() + "; " +
                    parResponse.getRet()[i].getPib() +  " " + parResponse.getRet()[i].getNaziv();
        }

        ArrayAdapter<String> parAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, parItems){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                // Rows alternate colors: position 0 and every even row get light blue, odd rows
                // white, all with black text.
                if (position % 2 == 1) {
                    tv.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    tv.setTextColor((Color.parseColor("#FF000000")));
                }
                else {
                    tv.setBackgroundColor(Color.parseColor("#FFDDEBF7"));
                    tv.setTextColor((Color.parseColor("#FF000000")));
                }
                return tv;
            }
        };

        // No row starts checked (-1), and a tap acts at once, without an OK button.
        builderParSingle.setSingleChoiceItems( parAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedStr = parItems[which];
                dialog.dismiss();
                // The partner id is the part before the first ';'
                searchView.setQuery(selectedStr.substring(0, selectedStr.indexOf(";")), true);
            }
        });
        builderParSingle.create().show();
    }

    /**
     * Same flow as IzborPartneraMain, with rows "sifra; naziv" and the article code submitted as
     * the query. This dialog can also be closed by tapping outside it or pressing back.
     */
    public static void IzborArtiklaMain(ArtInfoResponseMain artResponse, Context mContext, SearchView searchView){
        android.app.AlertDialog.Builder builderArtSingle = new android.app.AlertDialog.Builder(mContext);
        builderArtSingle.setTitle("Izbor artikla:");
        builderArtSingle.setIcon(R.mipmap.ic_launcher);
        builderArtSingle.setNegativeButton("Odustani", null);
        builderArtSingle.setCancelable(true);

        final String[] artItems = new String[artResponse.getRet().length];
        for(int i=0;i<artResponse.getRet().length;i++){
            artItems[i]=artResponse.getRet()[i].getSifra() + "; " +
                    artResponse.getRet()[i].getNaziv();
        }

        ArrayAdapter<String> artAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, artItems){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // Loads the font resource on each row bind; rows use roboto mono instead of the
                // system monospace used in the partner list.
                tv.setTypeface(ResourcesCompat.getFont(mContext, R.font.roboto_mono_medium));
                if (position % 2 == 1) {
                    tv.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    tv.setTextColor((Color.parseColor("#FF000000")));
                }
                else {
                    tv.setBackgroundColor(Color.parseColor("#FFDDEBF7"));
                    tv.setTextColor((Color.parseColor("#FF000000")));
                }
                // Return the view
                return tv;
            }
        };

        builderArtSingle.setSingleChoiceItems( artAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedStr = artItems[which];
                dialog.dismiss();
                // The article code is the part before the first ';'
                searchView.setQuery(selectedStr.substring(0, selectedStr.indexOf(";")), true);
            }
        });

        builderArtSingle.create().show();
    }

    /**
     * Hides the soft keyboard for the focused view's window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A freshly created view is not attached to any window, so the token passed on here
            // comes from a view that is not shown.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a short toast with a custom card layout. color is compared ignoring case: "red" or
     * "Red" gives the red card with an error icon, "green" the green card with a check icon. Any
     * other value keeps the layout's own card background with a neutral icon. color must not be
     * null, since toUpperCase is called on it.
     */
    public static void showToast(Context ctx, String message, String color){
        Toast toast = new Toast(ctx);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        //inflate view
        View view = inflater.inflate(R.layout.custom_toast, null);

        toast.setDuration(Toast.LENGTH_SHORT);

        CardView cardView = view.findViewById(R.id.toastCardView);
        ImageView tv_image = view.findViewById(R.id.tvImage);
        TextView tv_message = view.findViewById(R.id.tvMessage);


        tv_message.setText(message);
        if(color.toUpperCase().equals("RED")) {
            cardView.setBackgroundResource(R.color.nice_red);
            tv_image.setImageResource(R.drawable.ic_round_error_outline_24);
        } else if(color.toUpperCase().equals("GREEN")){
            cardView.setBackgroundResource(R.color.add_green);
            tv_image.setImageResource(R.drawable.ic_round_check_circle__outline_24);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            tv_image.setImageResource(R.drawable.ic_round_graphic_eq_24);
        }

        toast.setView(view);
        toast.show();
    }
}
