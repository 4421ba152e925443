/*
 * A RecyclerView adapter that shows the line items of one document and lets the user change an
 * item's quantity or delete the item through the server API. onBindViewHolder fills each row from
 * a RecyclerItemStavka and wires the row's quantity field and its two buttons. Each button asks
 * for confirmation in an AlertDialog, then calls VdBdyIspr or VdBdyBris, which post an
 * asynchronous Retrofit request. Both requests share the token loaded during binding and the one
 * progress dialog field. On an "ok" reply the adapter updates listItems in place and notifies the
 * RecyclerView, so the list object is shared with whoever passed it in.
 */
package com.example.mpsandroid.klase.recycler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris.VdBdyBrisMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris.VdBdyBrisParams;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris.VdBdyBrisResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr.VdBdyIsprMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr.VdBdyIsprParams;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr.VdBdyIsprResponseMain;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.R;
import com.example.mpsandroid.SharedPref;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerAdapterStavka extends RecyclerView.Adapter<RecyclerAdapterStavka.ViewHolder>{

    /**
     * The caller's list reference itself, not a copy: VdBdyIspr replaces entries and VdBdyBris
     * removes them, so the caller sees those changes too.
     */
    private List<RecyclerItemStavka> listItems;
    private Context mContext;
    /**
     * Reloaded from SharedPref on every bind and sent with every edit or delete request; a click
     * can only come from a bound row, so it is set before any request.
     */
    private String txtToken;
    /**
     * Edits and deletes are allowed only when this equals "U"; any other value gets an error toast
     * instead.
     */
    private String stt;
    /**
     * Set on each edit click and read by that click's dialog message; for unit KOM it holds the
     * quantity cut at the dot.
     */
    private String kolStara;
    /**
     * Replaced each time a holder is created, so it belongs to the most recently created row and
     * is shared by all requests.
     */
    ProgressDialog progressDialog;
    private Activity mActivity;

    /**
     * stt is compared with equals in both click handlers, so a null stt makes those clicks throw.
     */
    public RecyclerAdapterStavka(List<RecyclerItemStavka> listItems, Context mContext, String stt, Activity mActivity) {
        this.listItems = listItems;
        this.mContext = mContext;
        this.stt = stt;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_stavka, parent, false);
        // Not cancelable, so the user cannot dismiss it while a request runs; only
        // DismissProgressDialog closes it.
        progressDialog = new ProgressDialog(v.getContext());
        progressDialog.setMessage("Obrada...");
        progressDialog.setCancelable(false);
        return new ViewHolder(v);
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, so the confirmation dialog
     * is not covered.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns "0.00" for null; otherwise parses with Double.parseDouble, which throws on text that
     * is not a number. Formats with comma grouping and a dot decimal separator, at least two and
     * at most i fraction digits, e.g. "1234.5" gives "1,234.50" and "0.1" gives "0.10".
     */
    private String StringToDecimalToString(String str, int i) {
        String s="0.00";
        if(str != null) {
            Double f = Double.parseDouble(str);
            DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
            df.setMaximumFractionDigits(i);
            s = df.format(f);
        }
        return s;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners created here capture the item and the bind-time position; they stay correct
        // only until the row is bound again.
        final RecyclerItemStavka itemList = listItems.get(position);

        holder.txtRbr.setText(itemList.getRbroj() + ".");
        holder.txtNaziv.setText(itemList.getSifra() + " " + itemList.getNaziv());
        holder.txtStopa.setText(itemList.getStopa() + "%");
        holder.txtJm.setText(itemList.getPjm());
        holder.txtInfo.setText(itemList.getInfo());
        holder.txtRabat.setText(StringToDecimalToString(itemList.getRabizn(), 2));
        holder.txtPDV.setText(StringToDecimalToString(itemList.getPdv(), 2));
        holder.txtCena.setText(StringToDecimalToString(itemList.getCena(), 2));
        holder.txtPcena.setText(StringToDecimalToString(itemList.getPcena(), 2));
        // The quantity is shown as stored, without formatting, because the same text is later
        // compared with what the user types.
        holder.txtKol.setText(itemList.getPkol());

        // Uzimanje tokena iz SharedPref
        txtToken = SharedPref.LoadToken(mContext);

        // The token for the edit and delete requests has just been loaded into txtToken before
        // these listeners are set.
        holder.txtKol.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Selecting all lets typing replace the old quantity. For unit KOM the keyboard is
                // switched to whole numbers only, for any other unit back to decimals, since the
                // row may be a recycled KOM row.
                if(b) {//gained focus
                    String sJm = holder.txtJm.getText().toString();
                    holder.txtKol.selectAll();
                    if (sJm.toUpperCase().trim().equals("KOM"))
                        holder.txtKol.setInputType(InputType.TYPE_CLASS_NUMBER);
                    else
                        holder.txtKol.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        });

        // Pressing Done on the keyboard runs the same path as tapping the edit button; returning
        // true consumes the action so the IME does nothing more.
        holder.txtKol.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    holder.btnIspraviStavku.performClick();
                    return true;
                }
                return false;
            }
        });

        holder.btnIspraviStavku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                hideKeyboardFrom(mContext, v);
                // When edits are not allowed the else branch puts the stored quantity back,
                // undoing what was typed.
                if(stt.equals("U")){
                    // Only text that is exactly empty or exactly "0" is skipped without a message;
                    // any other text goes on to the comparison.
                    if(!holder.txtKol.getText().toString().equals("") && !holder.txtKol.getText().toString().equals("0")){
                        Boolean proveraTipa = false;
                        final String sJm = holder.txtJm.getText().toString();
                        // The comparison is textual. For KOM a stored "5.000" becomes "5", so
                        // typing "5" counts as no change and no dialog opens.
                        kolStara = itemList.getPkol();
                        final String kolNova = holder.txtKol.getText().toString();

                        // Uzimanje broj kol i ispravka kol ako je tip KOM
                        if(sJm.toUpperCase().trim().equals("KOM")){
                            if (kolStara.contains(".")) {
                                kolStara = kolStara.substring(0, kolStara.indexOf("."));
                                proveraTipa = !kolStara.equals(kolNova);
                            }
                        }

                        // A dialog appears only when the typed text differs from the stored or
                        // trimmed quantity; equal text leaves the row untouched.
                        if (proveraTipa || !kolStara.equals(kolNova)) {
                            //Ispravka za stavku u dialogu
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Sends the typed quantity; the row is only updated
                                            // when the server answers "ok".
                                            VdBdyIspr("270", itemList.getDokid(), itemList.getOid(), kolNova, v, position, itemList);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // Cancel puts the stored quantity back into the field,
                                            // dropping the typed value.
                                            holder.txtKol.setText(itemList.getPkol());
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                            builder.setTitle("Ispravka");
                            builder.setCancelable(false);
                            builder.setIcon(R.mipmap.ic_launcher);
                            // Shows kolStara, which for KOM is the trimmed form, so the user sees
                            // whole numbers.
                            builder.setMessage("Ispraviti količinu za stavku broj: "+itemList.getRbroj()+"?\n\nStara količina: " + kolStara + "\nNova količina: "+ kolNova)
                                    .setPositiveButton("Da", dialogClickListener)
                                    .setNegativeButton("Odustani", dialogClickListener);
                            AlertDialog alert = builder.create();
                            alert.show();
                            // getButton returns a button only after show(), which is why the
                            // styling comes after it.
                            alert.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#3d5a80"));
                            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                        }
                    }
                }else{
                    holder.txtKol.setText(itemList.getPkol());
                    MainActivity.showToast(mContext, "GREŠKA: Ispravka stavke nije dozvoljena!", "red");
                }
            }
        });

        holder.btnObrisiStavku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // ==============================================================================
                // ====================  OBRISI STAVKU  =================================
                // ==============================================================================
                if(stt.equals("U")){
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Note the argument order: oid comes before dokid here, the
                                    // reverse of the edit call.
                                    VdBdyBris("270", itemList.getOid(), itemList.getDokid(), v, itemList.getRbroj(), position);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };
                    // Title, Icon, Poruka, Potvrde i Otkazi dugmad za AlertDialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Brisanje stavke");
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setCancelable(false);
                    builder.setMessage("Obrisati stavku broj: "+itemList.getRbroj()+"?")
                            .setPositiveButton("Da", dialogClickListener)
                            .setNegativeButton("Odustani", dialogClickListener);

                    // Deleting changes nothing locally until the server replies "ok" in VdBdyBris.
                    AlertDialog alert = builder.create();
                    alert.show();

                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#3d5a80"));
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                }else{
                    MainActivity.showToast(mContext, "GREŠKA: Brisanje stavke nije dozovoljeno!", "red");
                }
            }
        });
    }

    // Vraca broj redova u recycler-u
    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        return (listItems != null && !listItems.isEmpty()) ? listItems.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets their text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView txtRbr,txtNaziv,txtStopa,txtJm,txtInfo,txtRabat,txtPDV,txtCena,txtPcena;
        public EditText txtKol;
        public Button btnIspraviStavku, btnObrisiStavku;

        // ViewHolder je klasa koja povlaci reference textview-a
        public ViewHolder(View view) {
            super(view);
            txtRbr = view.findViewById(R.id.recycle_artikal_Rbr);
            txtNaziv = view.findViewById(R.id.recycle_artikal_Naziv);
            txtStopa = view.findViewById(R.id.recycle_artikal_Stopa);
            txtJm = view.findViewById(R.id.recycle_artikal_JM);
            txtKol = view.findViewById(R.id.recycle_artikal_Kolicina);
            txtInfo = view.findViewById(R.id.recycle_artikal_Info);
            txtRabat = view.findViewById(R.id.recycle_artikal_Rabat);
            txtPDV = view.findViewById(R.id.recycle_artikal_PDV);
            txtCena = view.findViewById(R.id.recycle_artikal_Cena);
            txtPcena = view.findViewById(R.id.recycle_artikal_Pcena);
            btnIspraviStavku = view.findViewById(R.id.recycle_artikal_btnIspraviStavku);
            btnObrisiStavku = view.findViewById(R.id.recycle_artikal_btnObrisiStavku);

        }
    }

    /**
     * Wraps the parameters with the token and the method name "VdBdyIspr", shows the progress
     * dialog, and posts the request asynchronously. The callbacks update listItems at the given
     * position and end by closing the dialog.
     */
    private void VdBdyIspr(String vd, String dokid, String oid, String kol, View v, int position, RecyclerItemStavka itemList) {
        VdBdyIsprParams vdBdyIsprParams  = new VdBdyIsprParams(vd, dokid, oid, kol);
        VdBdyIsprMain vdBdyIsprMain = new VdBdyIsprMain(txtToken, "VdBdyIspr", vdBdyIsprParams);

        // A new API proxy is created from the shared Retrofit instance on every call.
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);

        // Pozivanje funkcije za ispravku stavke
        progressDialog.show();
        api.GetStavkaIspravi(vdBdyIsprMain).enqueue(new Callback<VdBdyIsprResponseMain>(){
            @Override
            public void onResponse(Call<VdBdyIsprResponseMain> call, Response<VdBdyIsprResponseMain> response) {
                try {
                    // A non-2xx reply closes the dialog here because the return skips the dismiss
                    // at the end of the method.
                    if(!response.isSuccessful()){
                        DismissProgressDialog();
                        MainActivity.showToast(mContext, "ServerError: " + response.code(),"red");
                        return;
                    }

                    VdBdyIsprResponseMain vdBdyIsprResponseMain = response.body();

                    // Replies whose msg is neither "ok" nor "error" change nothing and show no
                    // toast. A null body or msg throws and ends in the catch toast.
                    if(vdBdyIsprResponseMain.getMsg().equals("ok")) {
                        String pkol = vdBdyIsprResponseMain.getRet().getPkol();

                        // For KOM the server's quantity is cut at the dot, so "3.000" becomes "3".
                        // A value without a dot is already whole and stays as it is.
                        if(vdBdyIsprResponseMain.getRet().getPjm().toUpperCase().equals("KOM") && pkol.contains("."))
                            pkol = pkol.substring(0, pkol.indexOf("."));

                        // The row is rebuilt from the server's returned item, so the price, tax
                        // and discount it recalculated replace the old values. dokid is kept from
                        // the request because it is taken from the argument, not from ret.
                        listItems.set(position, new RecyclerItemStavka(vdBdyIsprResponseMain.getRet().getSel(),vdBdyIsprResponseMain.getRet().getRbroj(),vdBdyIsprResponseMain.getRet().getId(),vdBdyIsprResponseMain.getRet().getSifra(),vdBdyIsprResponseMain.getRet().getNaziv(),vdBdyIsprResponseMain.getRet().getT(),vdBdyIsprResponseMain.getRet().getStopa(),vdBdyIsprResponseMain.getRet().getPjm(),pkol,vdBdyIsprResponseMain.getRet().getIjm(),vdBdyIsprResponseMain.getRet().getIkol(),vdBdyIsprResponseMain.getRet().getCena(),vdBdyIsprResponseMain.getRet().getR(),vdBdyIsprResponseMain.getRet().getRabizn(),vdBdyIsprResponseMain.getRet().getOsnovica(),vdBdyIsprResponseMain.getRet().getPdv(),vdBdyIsprResponseMain.getRet().getPcena(),vdBdyIsprResponseMain.getRet().getInfo(),vdBdyIsprResponseMain.getRet().getOid(), dokid));
                        // Makes the RecyclerView bind this row again, showing the new values and
                        // re-creating listeners with the new item.
                        notifyItemChanged(position);
                        MainActivity.showToast(mContext, "Stavka broj: "+vdBdyIsprResponseMain.getRet().getRbroj()+" uspešno ispravljena!","green");
                    }else if(vdBdyIsprResponseMain.getMsg().equals("error")) {
                        MainActivity.showToast(mContext, "GREŠKA: Greška prilikom ispravke!", "red");
                    }
                } catch (Exception e) {
                    MainActivity.showToast(mContext, "GREŠKA: " + e.getMessage(), "red");
                }
                // Reached after success, an "error" reply or an exception; only the non-2xx branch
                // closes the dialog earlier.
                DismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VdBdyIsprResponseMain> call, Throwable e) {
                DismissProgressDialog(); // sakrivanje progress dialog

                // A message with "Unable to resolve host" means name lookup failed, and gets a
                // hint to check the internet connection. Any other failure shows the raw message,
                // which may be "null".
                if(e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                    MainActivity.showToast(mContext, "Failure:Connection: Proverite internet konekciju", "red");
                }else{
                    MainActivity.showToast(mContext, "Failure: " + e.getMessage(), "red");
                }
            }
        });
    }

    /**
     * Same flow as VdBdyIspr, but the request carries only the document and item ids, and success
     * removes the row instead of replacing it.
     */
    private void VdBdyBris(String vd, String oid, String dokId,View v,final String Rbroj, final int position) {
        progressDialog.show();
        // VdBdyBrisParams takes dokId before oid, the reverse of this method's own parameters.
        VdBdyBrisParams vdBdyBrisParams  = new VdBdyBrisParams(vd, dokId, oid);
        VdBdyBrisMain vdBdyBrisMain = new VdBdyBrisMain(txtToken, "VdBdyBris", vdBdyBrisParams);
        InterfaceAPI api = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class);

        // Pozivanje funkcije za brisanje stavke
        api.GetStavkaBrisi(vdBdyBrisMain).enqueue(new Callback<VdBdyBrisResponseMain>(){
            @Override
            public void onResponse(Call<VdBdyBrisResponseMain> call, Response<VdBdyBrisResponseMain> response) {
                try {
                    if(!response.isSuccessful()){
                        DismissProgressDialog();
                        MainActivity.showToast(mContext, "ServerError: " + response.code(),"red");
                        return;
                    }

                    VdBdyBrisResponseMain vdBdyBrisResponseMain = response.body();
                    if(vdBdyBrisResponseMain.getMsg().equals("ok")) {
                        // Marks the rows from position onward for rebinding so their listeners get
                        // fresh positions. The item is then removed and the removal animated. For
                        // three rows with row 0 deleted, rows 1 and 2 are rebound as 0 and 1.
                        notifyItemRangeChanged(position, listItems.size());
                        listItems.remove(position);
                        notifyItemRemoved(position);
                        MainActivity.showToast(mContext, "Stavka broj: "+Rbroj+" uspešno obrisana!","green");
                    }else if(vdBdyBrisResponseMain.getMsg().equals("error")) {
                        MainActivity.showToast(mContext, "GREŠKA: Greška prilikom brisanja!", "red");
                    }
                } catch (Exception e) {
                    MainActivity.showToast(mContext, "GREŠKA: " + e.getMessage(), "red");
                }
                DismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VdBdyBrisResponseMain> call, Throwable e) {
                DismissProgressDialog(); // sakrivanje progress dialog

                if(e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                    MainActivity.showToast(mContext, "Failure:Connection: Proverite internet konekciju", "red");
                }else{
                    MainActivity.showToast(mContext, "Failure: " + e.getMessage(), "red");
                }
            }
        });
    }

    // Funkcija za zatvaranje progress dialog
    private void DismissProgressDialog() {
        // Checking isShowing keeps a second call, or a call when nothing was shown, from doing
        // anything.
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
