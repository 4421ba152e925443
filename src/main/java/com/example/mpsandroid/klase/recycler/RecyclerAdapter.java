/*
 * Shows document headers as list rows (partner, number, date, status, info and four amounts) and
 * lets the user delete a document, change its status, or open its detail screen. Delete and status
 * change each ask for confirmation first, then run only when the item's status upper-cases to "U".
 * Each sends an asynchronous Retrofit request with the token that every ViewHolder constructor
 * stores in txtToken. All three requests show the shared progressDialog and dismiss it on every
 * response and failure path. When the detail screen returns, the host calls onActivityResult with
 * the row position and oid, which reloads that header from the server and redraws only that row.
 */
package com.example.mpsandroid.klase.recycler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentParams;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris.VdHdrBrisMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris.VdHdrBrisPrm;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris.VdHdrBrisResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr.VdHdrIsprMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr.VdHdrIsprParams;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr.VdHdrIsprResponseMain;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.MainActivity;
import com.example.mpsandroid.R;
import com.example.mpsandroid.SharedPref;
import com.example.mpsandroid.ui.trebovanje.TrebovanjePregled_body;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    /**
     * Held by reference, so removals done here after a delete also change the caller's list.
     */
    private List<RecyclerItem> listItems;
    private Activity mActivity;
    private Context mContext;
    /**
     * Written by every ViewHolder constructor and read by the three request methods; stays null
     * until at least one holder has been created.
     */
    String txtToken;
    /**
     * Replaced each time onCreateViewHolder runs, so requests use the dialog built for the most
     * recently created holder.
     */
    ProgressDialog progressDialog;


    public RecyclerAdapter(List<RecyclerItem> listItems, Context mContext, Activity mActivity) {
        this.listItems = listItems;
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_new, parent, false);
        // Not cancelable, so the user cannot dismiss it while a request is still pending; only
        // DismissProgressDialog closes it.
        progressDialog = new ProgressDialog(v.getContext());
        progressDialog.setMessage("Obrada...");
        progressDialog.setCancelable(false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // itemList and position are final so the click listeners below act on the item and index
        // bound here.
        final RecyclerItem itemList = listItems.get(position);

        holder.recycle_header_partnerNaziv.setText(itemList.getPartner());
        holder.recycle_header_broj.setText(itemList.getBroj());
        holder.recycle_header_datum.setText(StringDateFormat(itemList.getDatum()));
        holder.recycle_header_stt.setText(itemList.getStt());
        holder.recycle_header_info.setText(itemList.getInfo());
        // Each amount string becomes a grouped two-decimal text, for example "1234.5" shows as
        // "1,234.50"; a null amount shows "0.00".
        holder.recycle_header_vrednost.setText(StringToDecimalToString(itemList.getVrednost(), 2));
        holder.recycle_header_rabat.setText(StringToDecimalToString(itemList.getRabat(), 2));
        holder.recycle_header_porez.setText(StringToDecimalToString(itemList.getPorez(), 2));
        holder.recycle_header_ukupnaVrednost.setText(StringToDecimalToString(itemList.getUkupno(), 2));

        holder.recycle_header_Options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The popup is anchored to the options view, so it opens next to that row.
                PopupMenu popupMenu = new PopupMenu(mContext, holder.recycle_header_Options);
                popupMenu.inflate(R.menu.menu_trebovanje_pregled_item);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_item_brisi:

                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Comparison is on the upper-cased status, so "u"
                                                // also passes; any other status gets an error toast
                                                // and no request is sent.
                                                if (itemList.getStt().toUpperCase().equals("U")) {
                                                    VdHdrBris("270", itemList.getOid(), view, itemList.getBroj(), position);
                                                } else {
                                                    MainActivity.showToast(mContext, "GREŠKA: Brisanje dokumenta nije dozvoljeno!", "red");
                                                }
                                                break;
                                        }
                                    }
                                };

                                // Both buttons share dialogClickListener, which only reacts to
                                // BUTTON_POSITIVE, so "Odustani" just closes the dialog.
                                AlertDialog.Builder build = new AlertDialog.Builder(view.getContext());
                                build.setTitle("Brisanje dokumenta");
                                build.setCancelable(false);
                                build.setIcon(R.mipmap.ic_launcher);
                                build.setMessage("Obrisati dokument broj: " + itemList.getBroj() + "?");
                                build.setPositiveButton("Da", dialogClickListener);
                                build.setNegativeButton("Odustani", dialogClickListener);
                                AlertDialog dialog_upozorenje = build.create();
                                dialog_upozorenje.show();
                                // getButton is called after show() because the dialog's buttons
                                // exist only once it is shown; before that the call returns null.
                                Button yesButton = dialog_upozorenje.getButton(AlertDialog.BUTTON_POSITIVE);
                                yesButton.setBackgroundColor(Color.parseColor("#3d5a80"));
                                yesButton.setTextColor(Color.WHITE);


                                break;
                            case R.id.menu_item_status:

                                DialogInterface.OnClickListener dialogClickListener_status = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                if (itemList.getStt().toUpperCase().equals("U")) {
                                                    // "N" is sent as the requested new status; the
                                                    // status shown afterwards is whatever the server
                                                    // returns.
                                                    VdHdrIspr("270", itemList.getOid(), "N", view, position, itemList);
                                                } else {
                                                    MainActivity.showToast(mContext, "GREŠKA: Promena statusa nije dozvoljena!", "red");
                                                }
                                                break;
                                        }
                                    }
                                };

                                AlertDialog.Builder build_status = new AlertDialog.Builder(view.getContext());
                                build_status.setTitle("Promena statusa");
                                build_status.setIcon(R.mipmap.ic_launcher);
                                build_status.setCancelable(false);
                                build_status.setMessage("Promeniti status dokumenta: " + itemList.getBroj() + "?").setPositiveButton("Da", dialogClickListener_status).setNegativeButton("Odustani", dialogClickListener_status);
                                AlertDialog dialog_upozorenje_status = build_status.create();
                                dialog_upozorenje_status.show();
                                Button yesButton_status = dialog_upozorenje_status.getButton(AlertDialog.BUTTON_POSITIVE);
                                yesButton_status.setBackgroundColor(Color.parseColor("#3d5a80"));
                                yesButton_status.setTextColor(Color.WHITE);

                                break;

                        }
                        // Returning false reports the menu click as not consumed by this listener.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

        // Tapping the row body opens the detail screen with the item's fields as extras; both
        // dates are first converted to dd.MM.yyyy.
        holder.recycle_header_dokument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // The cast requires the row view's context to be an Activity; any other context
                // throws ClassCastException.
                Activity activity = (Activity) context;
                Intent intent;
                intent = new Intent(context, TrebovanjePregled_body.class);
                intent.putExtra("partner", itemList.getPartner());
                intent.putExtra("broj", itemList.getBroj());
                intent.putExtra("dokid", itemList.getDokid());
                intent.putExtra("status", itemList.getStt());
                intent.putExtra("datum", StringDateFormat(itemList.getDatum()));
                intent.putExtra("info", itemList.getInfo());
                intent.putExtra("oid", itemList.getOid());
                intent.putExtra("par_rj", itemList.getPar_rj());
                intent.putExtra("par_rj_naziv", itemList.getPar_rj_naziv());
                intent.putExtra("rac_broj", itemList.getRac_broj());
                intent.putExtra("otp_datum", StringDateFormat(itemList.getOtp_datum()));
                // The position travels as a string (3 becomes "3") and comes back through
                // onActivityResult, which parses it again.
                intent.putExtra("pozicija", String.valueOf(position));

                // Request code 1 lets the host activity recognize the result before it calls
                // onActivityResult here.
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report 0 rows.
        if (listItems != null && !listItems.isEmpty()) {
            return listItems.size();
        }
        return 0;
    }

    /**
     * An inner class so its constructor can read mContext and write the adapter's txtToken field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView recycle_header_partnerNaziv, recycle_header_broj, recycle_header_datum, recycle_header_stt, recycle_header_info, recycle_header_vrednost, recycle_header_rabat, recycle_header_porez, recycle_header_ukupnaVrednost, recycle_header_Options;
        public ConstraintLayout recycle_header_dokument;


        public ViewHolder(View itemView) {
            super(itemView);
            // The token is reloaded from SharedPref each time a holder is built, so the last
            // holder created sets the value the requests send.
            txtToken = SharedPref.LoadToken(mContext);
            recycle_header_broj = itemView.findViewById(R.id.recycle_header_broj);
            recycle_header_stt = itemView.findViewById(R.id.recycle_header_stt);
            recycle_header_datum = itemView.findViewById(R.id.recycle_header_datum);
            recycle_header_info = itemView.findViewById(R.id.recycle_header_info);
            recycle_header_partnerNaziv = itemView.findViewById(R.id.recycle_header_partnerNaziv);

            recycle_header_vrednost = itemView.findViewById(R.id.recycle_header_vrednost);
            recycle_header_rabat = itemView.findViewById(R.id.recycle_header_rabat);
            recycle_header_porez = itemView.findViewById(R.id.recycle_header_porez);
            recycle_header_ukupnaVrednost = itemView.findViewById(R.id.recycle_header_ukupnaVrednost);
            recycle_header_Options = itemView.findViewById(R.id.recycle_header_Options);
            recycle_header_dokument = itemView.findViewById(R.id.recycle_header_dokument);

        }
    }

    /**
     * A null input returns "0.00". Otherwise the text is parsed as a double and formatted with US
     * symbols (comma grouping, dot decimal) and the pattern's two minimum fraction digits.
     * decimale then caps the fraction digits, with half-even rounding, so "0.125" with 2 gives
     * "0.12". Non-numeric text throws NumberFormatException out to onBindViewHolder.
     */
    private String StringToDecimalToString(String menjaj, int decimale) {//"#,##0.00"
        String result = "0.00";
        if (menjaj != null) {
            Double Broj;
            final DecimalFormat format = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
            Broj = Double.parseDouble(menjaj);
            format.setMaximumFractionDigits(decimale);
            result = format.format(Broj);
        }
        return result;
    }

    //Izmena vrednosti objekta preko REST-a
    public void onActivityResult(String pozicija, String oid) {
        // The string is the "pozicija" extra sent when the row was tapped. A non-numeric value
        // throws NumberFormatException, and an index past the list end throws from listItems.get.
        int _pozicija = Integer.parseInt(pozicija);
        final RecyclerItem itemUpdate = listItems.get(_pozicija);
        VdHdrUpdate(txtToken, _pozicija, oid, itemUpdate);
    }

    /**
     * Reads a yyyy-MM-dd prefix and writes it back as dd.MM.yyyy. Text that fails to parse prints
     * a stack trace and returns an empty string, so the row or extra shows nothing.
     */
    private String StringDateFormat(String menjaj) {
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String formattedDate = "";
        try {
            date = inputFormat.parse(menjaj);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Fetches one header by oid and copies its date, invoice number, dispatch date, info, par_rj,
     * partner and the four amounts into itemUpdate. Status, number and oid are not copied. The
     * txtToken parameter receives the field's value from onActivityResult.
     */
    private void VdHdrUpdate(String txtToken, int pozicija, String oid, RecyclerItem itemUpdate) {
        // The third argument is a filter fragment that narrows the server's result to the given
        // oid.
        DokumentParams dokumentParams = new DokumentParams("270", "", " and oid='" + oid + "'");                            //Definicija parametra
        DokumentMain dokumentMain = new DokumentMain(txtToken, "VdHdr", dokumentParams);          //Definisanje objekta
        // Shown before enqueue so the user is blocked for the whole request; every callback path
        // below dismisses it.
        progressDialog.show();
        Call<DokumentResponseMain> call = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class).GetResponseDokument(dokumentMain);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so they can update views and toasts directly.
        call.enqueue(new Callback<DokumentResponseMain>() {
            @Override
            public void onResponse(Call<DokumentResponseMain> call, Response<DokumentResponseMain> response) {
                try {
                    // A non-2xx status shows the code, then dismisses here and returns before the
                    // shared dismiss at the end.
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(mContext, "ServerError: " + response.code(), "red");
                        DismissProgressDialog();
                        return;
                    }
                    DokumentResponseMain responseBody = response.body();

                    // Only the first element of ret is used. An empty array or a null body throws,
                    // and the catch below turns that into an error toast. A msg other than "ok" or
                    // "error" updates nothing and shows no toast.
                    if (responseBody.getMsg().equals("ok")) {
                        itemUpdate.setDatum(responseBody.getRet()[0].getRac_datum());
                        itemUpdate.setRac_broj(responseBody.getRet()[0].getRac_broj());
                        itemUpdate.setOtp_datum(responseBody.getRet()[0].getOtp_datum());
                        itemUpdate.setInfo(responseBody.getRet()[0].getInfo());
                        itemUpdate.setPar_rj(responseBody.getRet()[0].getPar_rj());
                        itemUpdate.setPartner(responseBody.getRet()[0].getPartner());
                        itemUpdate.setVrednost(responseBody.getRet()[0].getVrednost());
                        itemUpdate.setRabat(responseBody.getRet()[0].getRabat());
                        itemUpdate.setPorez(responseBody.getRet()[0].getPorez());
                        itemUpdate.setUkupno(responseBody.getRet()[0].getUkupno());
                        // Redraws just this row, so onBindViewHolder reformats the new date and
                        // amounts.
                        notifyItemChanged(pozicija);
                    } else if (responseBody.getMsg().equals("error")) {
                        MainActivity.showToast(mContext, "GREŠKA: " + responseBody.getDesc(), "red");
                    }

                } catch (Exception e) {
                    MainActivity.showToast(mContext, "GREŠKA: " + e.getMessage(), "red");
                }
                DismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DokumentResponseMain> call, Throwable t) {
                DismissProgressDialog();
                // An "Unable to resolve host" message gets a connection hint; a null message falls
                // to the generic toast as "Failure: null".
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host")) {
                    MainActivity.showToast(mContext, "Failure:Connection: Proverite internet konekciju", "red");
                } else
                    MainActivity.showToast(mContext, "Failure: " + t.getMessage(), "red");
            }
        });
    }

    /**
     * The isShowing check lets any callback path call this without checking the dialog's state
     * first.
     */
    private void DismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //Brisanje objekta preko REST-a
    private void VdHdrBris(String vrsta, String oid, View view, String broj, int pozicija) {
        // Deletes the document on the server and, on "ok", removes its row locally. vrsta and oid
        // go in the request, broj is used only in the success toast, and pozicija picks the row to
        // remove.
        progressDialog.show();
        VdHdrBrisPrm vdHdrBrisPrm = new VdHdrBrisPrm(vrsta, oid);                            //Definicija parametra
        VdHdrBrisMain vdhdrbrismain = new VdHdrBrisMain(txtToken, "VdHdrBris", vdHdrBrisPrm);          //Definisanje objekta
        Call<VdHdrBrisResponseMain> call = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class).GetDokumentBrisi(vdhdrbrismain);
        call.enqueue(new Callback<VdHdrBrisResponseMain>() {
            @Override
            public void onResponse(Call<VdHdrBrisResponseMain> call, Response<VdHdrBrisResponseMain> response) {
                try {
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(mContext, "ServerError: " + response.code(), "red");
                        DismissProgressDialog();
                        return;
                    }
                    VdHdrBrisResponseMain responseBody = response.body();
                    if (responseBody.getMsg().equals("ok")) {
                        notifyItemRangeChanged(pozicija, listItems.size());
                        // Removing from the shared list makes getItemCount drop by one before
                        // notifyItemRemoved animates the row out.
                        listItems.remove(pozicija);
                        notifyItemRemoved(pozicija);
                        MainActivity.showToast(mContext, "Dokument broj: " + broj + " uspešno obrisan!", "green");
                    } else if (responseBody.getMsg().equals("error")) {
                        // The server's desc text is shown as the reason the delete was refused.
                        MainActivity.showToast(mContext, "GREŠKA: " + response.body().getDesc(), "red");
                    }

                } catch (Exception e) {
                    MainActivity.showToast(mContext, "GREŠKA: " + e.getMessage(), "red");
                }
                DismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VdHdrBrisResponseMain> call, Throwable t) {
                DismissProgressDialog();
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host")) {
                    MainActivity.showToast(mContext, "Failure:Connection: Proverite internet konekciju", "red");
                } else
                    MainActivity.showToast(mContext, "Failure: " + t.getMessage(), "red");
            }
        });
    }

    //Promena statusa objekta preko REST-a
    private void VdHdrIspr(String vrsta, String oid, String status, View view, int pozicija, RecyclerItem itemIspr) {
        // Asks the server to set the document's status and, on "ok", stores the returned status
        // upper-cased on itemIspr.
        VdHdrIsprParams vdHdrIsprParams = new VdHdrIsprParams(vrsta, oid, status);                            //Definicija parametra
        VdHdrIsprMain vdHdrIsprMain = new VdHdrIsprMain(txtToken, "VdHdrIspr", vdHdrIsprParams);          //Definisanje objekta 
        progressDialog.show();
        Call<VdHdrIsprResponseMain> call = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class).GetDokumentIspravi(vdHdrIsprMain);
        call.enqueue(new Callback<VdHdrIsprResponseMain>() {
            @Override
            public void onResponse(Call<VdHdrIsprResponseMain> call, Response<VdHdrIsprResponseMain> response) {
                try {
                    if (!response.isSuccessful()) {
                        MainActivity.showToast(mContext, "ServerError: " + response.code(), "red");
                        DismissProgressDialog();
                        return;
                    }
                    VdHdrIsprResponseMain responseBody = response.body();
                    if (responseBody.getMsg().equals("ok")) {
                        // Here ret is a single object, not an array; the row then redraws with the
                        // new status text.
                        itemIspr.setStt(responseBody.getRet().getStt().toUpperCase());
                        notifyItemChanged(pozicija);
                        // The success toast shows the server's desc text, not a fixed message.
                        MainActivity.showToast(mContext, response.body().getDesc(), "green");
                    } else if (responseBody.getMsg().equals("error")) {
                        MainActivity.showToast(mContext, "GREŠKA: " + response.body().getDesc(), "red");
                    }

                } catch (Exception e) {
                    MainActivity.showToast(mContext, "GREŠKA: " + e.getMessage(), "red");
                }
                DismissProgressDialog();
            }

            @Override
            public void onFailure(Call<VdHdrIsprResponseMain> call, Throwable t) {
                DismissProgressDialog();
                if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host")) {
                    MainActivity.showToast(mContext, "Failure:Connection: Proverite internet konekciju", "red");
                } else
                    MainActivity.showToast(mContext, "Failure: " + t.getMessage(), "red");
            }
        });
    }

}
