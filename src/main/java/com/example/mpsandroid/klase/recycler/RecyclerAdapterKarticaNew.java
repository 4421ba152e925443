/*
 * Uses the same row layout and holder fields as RecyclerAdapterKartica, but shows the date text as
 * received, sets no color or icon, and reads a token from the default shared preferences on each
 * bind. getItemCount always returns 0, so RecyclerView asks for no rows and onBindViewHolder is
 * never called.
 */
package com.example.mpsandroid.klase.recycler;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.R;

import java.util.List;

public class RecyclerAdapterKarticaNew extends RecyclerView.Adapter<RecyclerAdapterKarticaNew.ViewHolder> {
    private List<RecyclerItemKartica> listItems;
    private Activity mActivity;
    private Context mContext;
    String txtToken;

    public RecyclerAdapterKarticaNew(List<RecyclerItemKartica> listItems, Context mContext, Activity mActivity) {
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

        // The raw date string is shown with no format conversion.
        holder.recycler_kartica_datum.setText(itemList.getDatum());
        holder.recycler_kartica_dok.setText(itemList.getNaziv());
        holder.recycler_kartica_kol.setText(itemList.getKol());

        // Read on every bind; "NevalidanToken" is the value used when no "token" key is stored.
        txtToken = PreferenceManager.getDefaultSharedPreferences(mContext).getString("token", "NevalidanToken");

    }

    @Override
    public int getItemCount() {
        // A constant 0 is returned whatever listItems holds.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView recycler_kartica_datum, recycler_kartica_dok, recycler_kartica_kol;
        public ImageView recycler_kartica_icon;

        /**
         * recycler_kartica_icon is looked up here, but onBindViewHolder never sets it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            recycler_kartica_datum = itemView.findViewById(R.id.recycler_kartica_datum);
            recycler_kartica_dok = itemView.findViewById(R.id.recycler_kartica_dok);
            recycler_kartica_kol = itemView.findViewById(R.id.recycler_kartica_kol);
            recycler_kartica_icon = itemView.findViewById(R.id.recycler_kartica_icon);
        }
    }
}
