/*
 * Lists APN entries in a RecyclerView, each with name, APN string, type and a heart icon for
 * favourite state. filter narrows the rows by an APN-name substring, working from a shallow
 * snapshot taken at construction while the caller's list stays live. Row taps go to the hosting
 * InternetList or Favourite activity as the APN object. Heart taps first ask the host to store the
 * new flag through updateFavorite, then change the in-memory flag and refresh the view. The
 * favourite flag is a string compared with "true"; any other value counts as not favourite.
 */
package com.cyvotra.apn.setting.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvotra.apn.setting.R;
import com.cyvotra.apn.setting.activity.Favourite;
import com.cyvotra.apn.setting.activity.InternetList;
import com.cyvotra.apn.setting.model.APN;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InternetTypeAdapter extends RecyclerView.Adapter<InternetTypeAdapter.ViewHolder> {
    /**
     * Same object as the list passed in, so filter and the heart handler change the caller's list.
     */
    private List<APN> apnList;
    /**
     * Holds the same APN objects as the live list, so setFav changes made through the live list
     * also show here.
     */
    private ArrayList<APN> arraylist;
    private Context moContext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvApn;
        public TextView mTvType;
        public ImageView ivfav;
        public RelativeLayout rlApn;
        public TextView tvCountryInternetName;

        public ViewHolder(View view) {
            super(view);
            this.mTvApn = view.findViewById(R.id.tv_apn);
            this.mTvType = view.findViewById(R.id.tv_type);
            this.rlApn = view.findViewById(R.id.ll_apn);
            this.tvCountryInternetName = view.findViewById(R.id.tv_list_of_country_internt_name);
            this.ivfav = view.findViewById(R.id.iv_fav);
        }
    }

    public InternetTypeAdapter(Context context, ArrayList<APN> arrayList) {
        this.moContext = context;
        this.apnList = arrayList;
        this.arraylist = new ArrayList<>(this.apnList);
    }

    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        this.apnList.clear();
        if (str.length() == 0) {
            this.apnList.addAll(this.arraylist);
        } else {
            for (APN apn : this.arraylist) {
                // Substring match on the name that ignores case; an empty query brings back every
                // snapshot entry.
                if (apn.getName().toLowerCase(Locale.getDefault()).contains(str)) {
                    this.apnList.add(apn);
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.apnList.size();
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final APN apn = this.apnList.get(i);
        viewHolder.tvCountryInternetName.setText(apn.getName());
        // Only the exact string "true" draws the filled heart; "TRUE", "false" or anything else
        // draws the outline.
        if (apn.getFav().equals("true")) {
            viewHolder.ivfav.setImageDrawable(this.moContext.getResources().getDrawable(R.drawable.ic_heart_fill));
        } else {
            viewHolder.ivfav.setImageDrawable(this.moContext.getResources().getDrawable(R.drawable.ic_heart));
        }
        viewHolder.rlApn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The host gets the APN object at the bound position, so it acts on the entry
                // itself rather than an index.
                if (InternetTypeAdapter.this.moContext != null && (InternetTypeAdapter.this.moContext instanceof InternetList)) {
                    ((InternetList) InternetTypeAdapter.this.moContext).changeActivity(InternetTypeAdapter.this.apnList.get(i));
                } else if (InternetTypeAdapter.this.moContext != null && (InternetTypeAdapter.this.moContext instanceof Favourite)) {
                    ((Favourite) InternetTypeAdapter.this.moContext).changeActivity(InternetTypeAdapter.this.apnList.get(i));
                }
            }
        });
        viewHolder.mTvApn.setText(apn.getApn());
        viewHolder.mTvType.setText(apn.getType());
        viewHolder.ivfav.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // A host that is neither InternetList nor Favourite makes the tap do nothing,
                // returning before any redraw.
                if (!(InternetTypeAdapter.this.moContext instanceof InternetList)) {
                    if ((InternetTypeAdapter.this.moContext instanceof Favourite)) {
                        // On the Favourite screen, unmarking writes "false", clears the flag and
                        // removes the row from the live list, then falls through to the full
                        // redraw. Marking writes "true" and refreshes just that row, then returns
                        // early.
                        if (apn.getFav().equals("true")) {
                            ((Favourite) InternetTypeAdapter.this.moContext).updateFavorite(apn.getId(), "false");
                            InternetTypeAdapter.this.apnList.get(viewHolder.getAdapterPosition()).setFav("false");
                            // Uses the holder's current adapter position rather than the bound i,
                            // since rows above it may have moved since this row was bound.
                            InternetTypeAdapter.this.apnList.remove(viewHolder.getAdapterPosition());
                        } else {
                            ((Favourite) InternetTypeAdapter.this.moContext).updateFavorite(apn.getId(), "true");
                            InternetTypeAdapter.this.apnList.get(viewHolder.getAdapterPosition()).setFav("true");
                            InternetTypeAdapter.this.notifyItemChanged(viewHolder.getAdapterPosition());
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (apn.getFav().equals("true")) {
                    ((InternetList) InternetTypeAdapter.this.moContext).updateFavorite(apn.getId(), "false");
                    InternetTypeAdapter.this.apnList.get(viewHolder.getAdapterPosition()).setFav("false");
                } else {
                    ((InternetList) InternetTypeAdapter.this.moContext).updateFavorite(apn.getId(), "true");
                    InternetTypeAdapter.this.apnList.get(viewHolder.getAdapterPosition()).setFav("true");
                }
                InternetTypeAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_of_country_internet, viewGroup, false));
    }
}
