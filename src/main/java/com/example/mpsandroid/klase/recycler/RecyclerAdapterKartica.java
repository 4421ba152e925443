/*
 * Shows stock card entries as rows of date, document name and quantity. Entries whose tip is "U"
 * get one quantity color and the download icon; all other tips get another color and the upload
 * icon. Items are only displayed; nothing here is sent or edited.
 */
package com.example.mpsandroid.klase.recycler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecyclerAdapterKartica extends RecyclerView.Adapter<RecyclerAdapterKartica.ViewHolder> {
    /**
     * Read only by position. A null list reports no rows.
     */
    private List<RecyclerItemKartica> listItems;
    private Activity mActivity;
    private Context mContext;
    String txtToken;

    public RecyclerAdapterKartica(List<RecyclerItemKartica> listItems, Context mContext, Activity mActivity) {
        this.listItems = listItems;
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_kartica_artikla, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RecyclerItemKartica itemList = listItems.get(position);

        // The date is converted from yyyy-MM-dd to dd.MM.yyyy; unparseable text shows as empty.
        holder.recycler_kartica_datum.setText(StringDateFormat(itemList.getDatum()));
        holder.recycler_kartica_dok.setText(itemList.getNaziv());
        holder.recycler_kartica_kol.setText(itemList.getKol());
        // The comparison is case-sensitive, and a null tip throws NullPointerException here.
        if (itemList.getTip().equals("U")) {
            holder.recycler_kartica_kol.setTextColor(Color.parseColor("#148114"));
            // Both branches set color and icon, so a recycled holder never keeps the look of its
            // previous row.
            holder.recycler_kartica_icon.setImageResource(R.drawable.ic_baseline_download_24);
        } else {
            holder.recycler_kartica_kol.setTextColor(Color.parseColor("#F01414"));
            holder.recycler_kartica_icon.setImageResource(R.drawable.ic_baseline_upload_24);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list both report 0 rows.
        if (listItems != null && !listItems.isEmpty()) {
            return listItems.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView recycler_kartica_datum, recycler_kartica_dok, recycler_kartica_kol;
        public ImageView recycler_kartica_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            recycler_kartica_datum = itemView.findViewById(R.id.recycler_kartica_datum);
            recycler_kartica_dok = itemView.findViewById(R.id.recycler_kartica_dok);
            recycler_kartica_kol = itemView.findViewById(R.id.recycler_kartica_kol);
            recycler_kartica_icon = itemView.findViewById(R.id.recycler_kartica_icon);
        }
    }


    /**
     * Parses a yyyy-MM-dd prefix and returns dd.MM.yyyy. A parse failure prints a stack trace and
     * returns an empty string.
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
}
