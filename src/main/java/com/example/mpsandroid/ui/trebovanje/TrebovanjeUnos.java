/*
 * Runs the entry screen for a new trebovanje document header: the user picks a partner, the
 * partner's unit, two dates, a bill number and a note, then sends them to the server. Submitting a
 * search of three or more characters calls GetParInfo. A single match fills the partner name and
 * the two debt fields, then calls GetParRjInfo, which fills the unit spinner. The create button
 * checks that a partner is shown, converts the dates to yyyy-MM-dd and calls VdHdrUnos. On an "ok"
 * reply, VdHdrUnos opens TrebovanjePregled_body with the returned header and closes this screen.
 * All calls send txtToken, and every handler reads and writes the shared partnerRj field.
 */
package com.example.mpsandroid.ui.trebovanje;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos.VdHdrUnosMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos.VdHdrUnosParams;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos.VdHdrUnosResponseMain;
import com.example.mpsandroid.API.Partner.ParInfo.ParInfoMain;
import com.example.mpsandroid.API.Partner.ParInfo.ParInfoPrm;
import com.example.mpsandroid.API.Partner.ParInfo.ParInfoResponseMain;
import com.example.mpsandroid.API.Partner.ParRjInfo.ParRjInfoMain;
import com.example.mpsandroid.API.Partner.ParRjInfo.ParRjInfoPrm;
import com.example.mpsandroid.API.Partner.ParRjInfo.ParRjInfoResponseMain;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.LoadingDialog;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.ProgDialog;
import com.example.mpsandroid.R;
import com.example.mpsandroid.SharedPref;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrebovanjeUnos extends AppCompatActivity {

    /**
     * Holds the date dialog shown most recently; each GetDatum call creates and shows a new one.
     */
    private DatePickerDialog picker;
    private SearchView partnerSearch;
    private TextView partnerNaziv, partnerDatum, partnerValDatum, partnerDugUkupni, partnerDugValuta;
    private EditText partnerRacBroj, partnerInfo;
    private MaterialSpinner spinnerRJ;
    private Button btnKreiraj;
    LoadingDialog loadingDialog = new LoadingDialog(this);
    /**
     * Loaded once in onCreate and passed as the first argument of every request wrapper; an
     * expired token is only noticed when a reply has the desc "Expired token".
     */
    private String txtToken;
    /**
     * The selected unit id sent with the header. The value "---" matches the spinner's placeholder
     * item and means no unit; the create button sends it as an empty string.
     */
    private String partnerRj;
    /**
     * Spinner labels in the form "id; naziv", rebuilt on each successful GetParRjInfo reply.
     */
    private String[] itemsRj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trebovanje_unos);

        Toolbar toolbar = findViewById(R.id.toolbar_dokumenta);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Trebovanje Kupca Unos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtToken = SharedPref.LoadToken(getApplicationContext());
        partnerSearch = findViewById(R.id.trebovanjeUnosSearch);
        // Focus starts on the partner search so the user can type a query right away.
        partnerSearch.requestFocus();
        partnerNaziv = findViewById(R.id.trebovanjeUnosParNaziv);
        // The create button treats an empty partner name as "no partner chosen", so the text must
        // start empty.
        partnerNaziv.setText("");
        partnerDatum = findViewById(R.id.trebovanjeUnosRacDatum);
        partnerValDatum = findViewById(R.id.trebovanjeUnosOtpDatum);
        partnerDugUkupni = findViewById(R.id.trebovanjeUnosDugUkupni);
        partnerDugValuta = findViewById(R.id.trebovanjeUnosDugValuta);
        partnerRacBroj = findViewById(R.id.trebovanjeUnosRacBroj);
        partnerInfo = findViewById(R.id.trebovanjeUnosInfo);
        spinnerRJ = findViewById(R.id.trebovanjeUnosSpinnerRj);
        btnKreiraj = findViewById(R.id.trebovanjeUnosBtnOk);

        // Starts in the no-unit state until GetParRjInfo returns units for a partner.
        partnerRj = "---";
        partnerInfo.setText("");
        partnerRacBroj.setText("");
        partnerDugUkupni.setText("");
        partnerDugValuta.setText("");

        // The document date and the shipping date both start at today, in dd.MM.yyyy.
        GetTodayDatum();

        // The date fields change only through the picker dialog, which writes back in the same
        // dd.MM.yyyy form that StringDateFormat parses.
        partnerDatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetDatum(partnerDatum);
            }
        });

        partnerValDatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetDatum(partnerValDatum);
            }
        });

        //Tasteri
        partnerRacBroj.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Next on the bill number moves to the note field. The listener returns true only
                // for that action, so other actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    partnerInfo.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        partnerInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnKreiraj.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        partnerSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Short queries are stopped here, and returning true tells SearchView the submit
                // was handled. A valid query returns false, which leaves the default submit
                // handling to SearchView after GetParInfo has started.
                if(query.length()<3){
                    MainActivity.showToast(getApplicationContext(),"GREŠKA: Minimalna dužina 3!","red");
                    return true;
                }
                // GetParInfo reads the query from partnerSearch itself, not from this argument.
                GetParInfo();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        btnKreiraj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabled while a create request is pending; Done on the info field still reaches
                // this listener through performClick, so the state is checked here too.
                if(!btnKreiraj.isEnabled())
                    return;
                // The keyboard is hidden before validation, so the error toast is not covered by
                // it.
                MainActivity.hideKeyboard(TrebovanjeUnos.this);

                String parNaziv=partnerNaziv.getText().toString();
                // A partner must be chosen first; GetParInfo clears this text on a failed search,
                // which blocks creation again.
                if("".equals(parNaziv)){
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: Podaci nisu popunjeni", "red");
                }else{
                    // This overwrites the field, so after a create attempt partnerRj holds ""
                    // rather than the placeholder until the spinner or GetParRjInfo sets it again.
                    if(partnerRj.equals("---"))
                        partnerRj = "";

                    // Both dates go from dd.MM.yyyy to yyyy-MM-dd; text that does not parse gives
                    // an empty string.
                    String docDatum = StringDateFormat(partnerDatum.getText().toString());
                    String datumOtpreme = StringDateFormat(partnerValDatum.getText().toString());
                    // Takes the partner id from the front of the "id; naziv" label written by
                    // GetParInfo; for example, the label "00123; Name" gives "00123".
                    String parId = partnerNaziv.getText().toString().substring(0, 5);
                    String racBroj = "";
                    if(!("".equals(partnerRacBroj.getText().toString()))) {
                        racBroj = partnerRacBroj.getText().toString();
                    }
                    String info = "";
                    if(!("".equals(partnerInfo.getText().toString()))) {
                        info = partnerInfo.getText().toString();
                    }

                    // The document date fills both docDatum and racDatum, and the shipping date
                    // fills both racValuta and otpDatum. oid is always empty from this
                    // screen.
                    VdHdrUnos("270", "", docDatum, parId, partnerRj, racBroj,
                            docDatum, datumOtpreme, datumOtpreme, info);
                }
            }
        });

        // Keeps partnerRj in step with the spinner when the user picks a unit by hand.
        spinnerRJ.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The placeholder clears the unit. Any other label is cut to its first three
                // characters, so "012; X" gives "012".
                if(item.equals("---"))
                    partnerRj="";
                else
                    partnerRj=item.toString().substring(0,3);
            }
        });
    }

    /**
     * Formats the same current instant into both date fields.
     */
    private void GetTodayDatum(){
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        partnerDatum.setText(format.format(cal.getTime()));
        partnerValDatum.setText(format.format(cal.getTime()));
    }

    /**
     * Opens a date picker on today's date, not on the date the field shows, and writes the chosen
     * date into the given field as dd.MM.yyyy.
     */
    private void GetDatum(TextView tView) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);

        picker = new DatePickerDialog(TrebovanjeUnos.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // DatePicker months are zero-based, like Calendar's, so monthOfYear is passed as
                // is. Only the date part of cal is formatted.
                cal.set(year,monthOfYear,dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                tView.setText(format.format(cal.getTime()));
            }
        }, mYear, mMonth, mDay);
        picker.show();
        // The dialog's buttons exist only after show(), so the cancel button is styled after that
        // call.
        Button negativeButton = picker.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(getResources().getColor(R.color.nice_orange));
    }

    /**
     * Converts a dd.MM.yyyy screen date to the yyyy-MM-dd form sent to the server. A parse failure
     * is only printed and gives "".
     */
    private String StringDateFormat(String datum)
    {
        SimpleDateFormat srcFormat = new SimpleDateFormat("dd.MM.yyyy");
        String newDate = "";
        try {
            Date date = srcFormat.parse(datum);
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
            newDate = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Converts a yyyy-MM-dd date from the server back to the dd.MM.yyyy screen form. A parse
     * failure gives "", which then goes into the intent extra.
     */
    private String StringDateFormat2(String datum)
    {
        SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd");

        String newDate = "";
        try {
            Date date = srcFormat.parse(datum);
            SimpleDateFormat newFormat = new SimpleDateFormat("dd.MM.yyyy");
            newDate = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Styles the spinner: the blue background with white text marks a loaded unit list, and the
     * white background with black text marks the placeholder state.
     */
    private void SetSpinnerRj(Boolean valid){
        if(valid) {
            spinnerRJ.setBackgroundResource(R.color.ocean_blue);
            spinnerRJ.setBackgroundColor(getResources().getColor(R.color.ocean_blue));
            spinnerRJ.setTextColor(getResources().getColor(R.color.white));
        }else {
            spinnerRJ.setBackgroundResource(R.color.white);
            spinnerRJ.setBackgroundColor(getResources().getColor(R.color.white));
            spinnerRJ.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Looks up partners that match the current search text and either fills the form from a single
     * match or hands the result list to the selection helper in MainActivity.
     */
    private void GetParInfo(){
        // The branches below dismiss this dialog before they show a toast or go on to the next
        // request.
        ProgDialog.Show(TrebovanjeUnos.this, "Pretraga...");
        String par = partnerSearch.getQuery().toString();
        ParInfoPrm paramsParInfo = new ParInfoPrm(par);
        ParInfoMain main = new ParInfoMain(txtToken, "ParInfo", paramsParInfo);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        Call<ParInfoResponseMain> call = api.GetParInfoResponse(main);

        // Executes this on a background thread
        call.enqueue(new Callback<ParInfoResponseMain>() {
            public void onResponse(Call<ParInfoResponseMain> call, Response<ParInfoResponseMain> response) {
                try {
                    if (!response.isSuccessful()) {
                        ProgDialog.Dismiss();
                        MainActivity.showToast(getApplicationContext(), "ServerError: " + response.code(), "red");
                    } else {
                        ParInfoResponseMain msg = response.body();

                        // A null body or a missing msg throws inside the try block, and the catch
                        // below reports it as a toast.
                        if (msg.getMsg().equals("ok")) {
                            // Dobijene vrednosti
                            if (response.body().getRet().length == 1) {
                                partnerNaziv.setBackgroundColor(getResources().getColor(R.color.ocean_blue));
                                partnerNaziv.setTextColor(getResources().getColor(R.color.white));
                                // This "id; naziv" label is what the create button later cuts to
                                // take the partner id.
                                partnerNaziv.setText(msg.getRet()[0].getId() + "; " + msg.getRet()[0].getNaziv().trim());
                                partnerDugUkupni.setText(StringToDecimalToString(msg.getRet()[0].getDug_ukupni(), 2));
                                partnerDugValuta.setText(StringToDecimalToString(msg.getRet()[0].getDug_valuta(), 2));
                                // Clears the search text without submitting again, since the
                                // second argument is false.
                                partnerSearch.setQuery("", false);
                                partnerSearch.clearFocus();
                                // The search dialog is dismissed before GetParRjInfo opens its own
                                // progress dialog.
                                ProgDialog.Dismiss();
                                // The unit request is asynchronous, so focus moves to the bill
                                // number before the units arrive.
                                GetParRjInfo(msg.getRet()[0].getId());
                                partnerRacBroj.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Forces the soft keyboard open so the user can type the bill
                                // number right away.
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }else{
                                ProgDialog.Dismiss();
                                MainActivity.IzborPartneraMain(msg, TrebovanjeUnos.this, partnerSearch);
                            }
                        } else if (msg.getMsg().equals("error")) {
                            // An expired session goes to MainActivity.SessionExpire and leaves the
                            // form as it is.
                            if(msg.getDesc().equals("Expired token")){
                                ProgDialog.Dismiss();
                                MainActivity.SessionExpire(TrebovanjeUnos.this, TrebovanjeUnos.this);
                            }else{
                                // Any other server error resets the whole form to the no-partner
                                // state, including the spinner placeholder and partnerRj, so no
                                // data from an earlier partner stays on screen.
                                partnerNaziv.setText("");
                                partnerNaziv.setBackgroundColor(getResources().getColor(R.color.nice_orange));
                                partnerRj = "---";
                                partnerInfo.setText("");
                                partnerRacBroj.setText("");
                                partnerDugUkupni.setText("");
                                partnerDugValuta.setText("");
                                spinnerRJ.setItems(new String[]{"---"});
                                partnerSearch.setQuery("", false);
                                SetSpinnerRj(false);
                                ProgDialog.Dismiss();
                                MainActivity.showToast(getApplicationContext(), "GREŠKA: " + response.body().getDesc(), "red");
                            }
                        }
                    }
                } catch (Exception e) {
                    ProgDialog.Dismiss();
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }
            //Pukla konekcija
            @Override
            public void onFailure(Call<ParInfoResponseMain> call, Throwable t) {
                partnerNaziv.setText("");
                partnerNaziv.setBackgroundColor(getResources().getColor(R.color.nice_orange));
                ProgDialog.Dismiss();
                // The message is checked for null first; a DNS failure gets a hint to check the
                // connection, and any other failure shows its raw message.
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host"))
                    MainActivity.showToast(getApplicationContext(), "Failure:Connection: Proverite internet konekciju", "red");
                else
                    MainActivity.showToast(getApplicationContext(), "Failure: " + t.getMessage(), "red");
            }
        });
    }//GetParInfo

    /**
     * Shows matching partners as "id; naziv || pib". Choosing one puts the text before the first
     * ";" into the search view and submits it, which runs onQueryTextSubmit and GetParInfo again
     * with that id. The three-character minimum still applies there.
     */
    private void IzborPartnera(ParInfoResponseMain responseParInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Izbor partnera:");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setNegativeButton("Odustani", null);
        builder.setCancelable(true);

        String[] items = new String[responseParInfo.getRet().length];

        for (int i = 0; i < responseParInfo.getRet().length; i++) {
            items[i] = responseParInfo.getRet()[i].getId() + "; " + responseParInfo.getRet()[i].getNaziv() + " || " + responseParInfo.getRet()[i].getPib();
        }

        builder.setSingleChoiceItems(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Pobrini se za boje pozadina elemenata parnih i neparnih pozicija na owij listi
                TextView textView = (TextView) super.getView(position, convertView, parent);
                // Rows alternate background by position parity; the text color is the same in both
                // cases.
                if (position % 2 == 1) {
                    textView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    textView.setTextColor(Color.parseColor("#FF000000"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#FFD9D9D9"));
                    textView.setTextColor(Color.parseColor("#FF000000"));
                }
                return textView;
            }
        }, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dobijnem vrednost
                String selectedStr=items[which]; //Source of the data in the DIalog
                dialog.dismiss();
                // For example, the row "00123; Name || 123" puts "00123" into the search view.
                partnerSearch.setQuery(selectedStr.substring(0,selectedStr.indexOf(";")),true);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Loads the units of the given partner into the spinner and selects the first one as
     * partnerRj.
     */
    private void GetParRjInfo(String parId){
        ProgDialog.Show(TrebovanjeUnos.this, "Učitavanje Radnih jedinica...");
        ParRjInfoPrm paramsParRjInfo = new ParRjInfoPrm("",parId);
        ParRjInfoMain main = new ParRjInfoMain(txtToken, "ParRjInfo", paramsParRjInfo);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        Call<ParRjInfoResponseMain> call = api.GetParRjInfo(main);
        // Executes this on a background thread
        call.enqueue(new Callback<ParRjInfoResponseMain>() {
            public void onResponse(Call<ParRjInfoResponseMain> call, Response<ParRjInfoResponseMain> response) {
                try {
                    if (!response.isSuccessful()) {
                        ProgDialog.Dismiss();
                        MainActivity.showToast(getApplicationContext(), "ServerError: " + response.code(), "red");
                    } else {
                        ParRjInfoResponseMain msg = response.body();

                        if (msg.getMsg().equals("ok")) {
                            // Labels use the "id; naziv" form that the spinner listener cuts to
                            // its first three characters.
                            itemsRj = new String[msg.getRet().length];
                            for (int i = 0; i < msg.getRet().length; i++) {
                                itemsRj[i] = msg.getRet()[i].getId() + "; " + msg.getRet()[i].getNaziv();
                            }
                            // Azurirati radnu jedinicu partnera
                            partnerRj = msg.getRet()[0].getId();
                            //Setovanje tamne pozadine base
                            SetSpinnerRj(true);
                            spinnerRJ.setItems(itemsRj);
                            spinnerRJ.setSelectedIndex(0);
                            ProgDialog.Dismiss();
                        } else if (msg.getMsg().equals("error")) {
                            if(msg.getDesc().equals("Expired token")){
                                ProgDialog.Dismiss();
                                MainActivity.SessionExpire(TrebovanjeUnos.this, TrebovanjeUnos.this);
                            }else{
                                // A non-session error falls back to the placeholder without a
                                // toast, unlike GetParInfo, which also clears the partner.
                                SetSpinnerRj(false);
                                spinnerRJ.setItems(new String[]{"---"});
                                partnerRj = "---";
                                ProgDialog.Dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    ProgDialog.Dismiss();
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }

            @Override
            public void onFailure(Call<ParRjInfoResponseMain> call, Throwable t) {
                // The previous partner's units must not stay selected for this partner.
                SetSpinnerRj(false);
                spinnerRJ.setItems(new String[]{"---"});
                partnerRj = "---";
                ProgDialog.Dismiss();
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host"))
                    MainActivity.showToast(getApplicationContext(), "Failure:Connection: Proverite internet konekciju", "red");
                else
                    MainActivity.showToast(getApplicationContext(), "Failure: " + t.getMessage(), "red");
            }
        });
    } //GetParRjInfo

    /**
     * Sends a new document header and, on success, opens its detail screen. The create button
     * stays disabled while the request is pending.
     */
    private void VdHdrUnos(String doctype, String oid, String docDatum, String parId, String parRj, String racBroj,
                           String racDatum, String racValuta, String otpDatum, String info)
    {
        VdHdrUnosParams prm = new VdHdrUnosParams(doctype, oid, docDatum, parId, parRj, racBroj,
                                                  racDatum, racValuta, otpDatum, info);

        VdHdrUnosMain main = new VdHdrUnosMain(txtToken, "VdHdrUnos", prm);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);
        Call<VdHdrUnosResponseMain> call = api.GetVdHdrUnos(main);
        // Disabled before enqueue, so a second tap or a Done on the note field cannot send a
        // second header while this one is pending.
        btnKreiraj.setEnabled(false);

        // Executes this on a background thread
        call.enqueue(new Callback<VdHdrUnosResponseMain>() {
            public void onResponse(Call<VdHdrUnosResponseMain> call, Response<VdHdrUnosResponseMain> response) {
                // Enabled again before the reply is parsed, so an error reply or an exception in
                // the try block leaves the button usable.
                btnKreiraj.setEnabled(true);
                try {
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(getApplicationContext(), "ServerError: " + response.code(), "red");
                    } else {
                        VdHdrUnosResponseMain msg = response.body();

                        if (msg.getMsg().equals("ok")) {

                            // Forwards the header as the server returned it, not as typed. The two
                            // dates are converted back to dd.MM.yyyy for display.
                            Intent otvoriDoc = new Intent(getApplicationContext(), TrebovanjePregled_body.class);
                            otvoriDoc.putExtra("partner", msg.getRet().getPartner());
                            otvoriDoc.putExtra("broj", msg.getRet().getBroj());
                            otvoriDoc.putExtra("dokid", msg.getRet().getDokid());
                            otvoriDoc.putExtra("status", msg.getRet().getStt());
                            otvoriDoc.putExtra("datum", StringDateFormat2(msg.getRet().getDatum()));
                            otvoriDoc.putExtra("info", msg.getRet().getInfo());
                            otvoriDoc.putExtra("oid", msg.getRet().getOid());
                            otvoriDoc.putExtra("par_rj", msg.getRet().getPar_rj());
                            otvoriDoc.putExtra("par_rj_naziv", msg.getRet().getPar_rj_naziv());
                            otvoriDoc.putExtra("rac_broj", msg.getRet().getRac_broj());
                            otvoriDoc.putExtra("otp_datum", StringDateFormat2(msg.getRet().getOtp_datum()));
                            startActivity(otvoriDoc);
                            // Finishing removes the entry screen, so going back from the detail
                            // screen does not return to this form.
                            finish();
                        }else if (msg.getMsg().equals("error")) {
                            // An expired token leads to SessionExpire; other error descriptions
                            // are shown as a toast.
                            if(msg.getDesc().equals("Expired token"))
                                MainActivity.SessionExpire(TrebovanjeUnos.this, TrebovanjeUnos.this);
                            else
                                MainActivity.showToast(getApplicationContext(), "GREŠKA: " + response.body().getDesc(), "red");
                        }
                    }
                } catch (Exception e) {
                    MainActivity.showToast(getApplicationContext(), "GREŠKA: " + e.getMessage(), "red");
                }
            }
            @Override
            public void onFailure(Call<VdHdrUnosResponseMain> call, Throwable t) {
                btnKreiraj.setEnabled(true);
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host"))
                    MainActivity.showToast(getApplicationContext(), "Failure:Connection: Proverite internet konekciju", "red");
                else
                    MainActivity.showToast(getApplicationContext(), "Failure: " + t.getMessage(), "red");
            }
        });
    }

    /**
     * A null amount shows "0.00". Otherwise the string is parsed as a double and grouped, so
     * "1234.5" becomes "1,234.50" with English separators. A non-numeric string throws
     * NumberFormatException, which the callers' catch blocks turn into a toast.
     */
    private String StringToDecimalToString(String number, int DigitForView){
        String result="0.00";
        if(number != null){
            Double DecimalToDouble;
            DecimalFormat dF;
            DecimalToDouble = Double.parseDouble(number);
            dF = new DecimalFormat("#,##0.00");
            // When the limit is below the pattern's two minimum digits, DecimalFormat lowers the
            // minimum to match, so a DigitForView of 0 would turn "1234.5" into "1,234". The
            // callers pass 2, which keeps two decimals.
            dF.setMaximumFractionDigits(DigitForView);
            result = dF.format(DecimalToDouble);
        }
        return result;
    }
}
