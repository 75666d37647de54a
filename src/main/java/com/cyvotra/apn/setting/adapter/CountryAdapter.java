/*
 * Shows APN entries as a country list in a RecyclerView, each row with operator name, country and
 * thumbnail bitmap. filter narrows the shown rows by a country substring. The constructor keeps
 * the caller's list as the live list and also takes a shallow snapshot of it. filter rebuilds the
 * live list from that snapshot and redraws. A row click is passed to the hosting CountryList
 * activity as a row position.
 */
package com.cyvotra.apn.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvotra.apn.setting.R;
import com.cyvotra.apn.setting.activity.CountryList;
import com.cyvotra.apn.setting.model.APN;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy, so filter clears and refills the very list the caller
     * passed in.
     */
    private List<APN> apnList;
    private Context moContext;
    /**
     * Unfiltered snapshot taken at construction; filter always reads from it, so narrowing again
     * and again never loses entries.
     */
    private ArrayList<APN> arraylist;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlApn;
        public TextView tvCountryName;
        public TextView tvName;
        public ImageView ivSeeMoreIcon;
        public ImageView ivThumbnail;

        public ViewHolder(View view) {
            super(view);
            this.rlApn = view.findViewById(R.id.ll_apn);
            this.tvCountryName = view.findViewById(R.id.tv_country_name);
            this.tvName = view.findViewById(R.id.tv_name);
            this.ivSeeMoreIcon = view.findViewById(R.id.iv_see_more_icon);
            this.ivThumbnail = view.findViewById(R.id.iv_thumbnail);
        }
    }

    public CountryAdapter(Context context, ArrayList<APN> arrayList) {
        this.moContext = context;
        this.apnList = arrayList;
        this.arraylist = new ArrayList<>(arrayList);
    }

    public void filter(String str) {
        // Matching ignores case in the default locale and checks any position: "ger" matches both
        // "Germany" and "Algeria".
        str = str.toLowerCase(Locale.getDefault());
        this.apnList.clear();
        // An empty query restores every snapshot entry in its original order.
        if (str.length() == 0) {
            this.apnList.addAll(this.arraylist);
        } else {
            for (APN apn : this.arraylist) {
                if (apn.getCountry().toLowerCase(Locale.getDefault()).contains(str)) {
                    this.apnList.add(apn);
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.apnList.size();
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        APN apn = this.apnList.get(i);
        viewHolder.tvName.setText(apn.getName() + " operator");
        viewHolder.tvCountryName.setText(apn.getCountry());
        viewHolder.ivThumbnail.setImageBitmap(apn.getImg());

        viewHolder.rlApn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // An entry whose name is "0" shows a "List is empty" toast and does not navigate.
                if (apn.getName().equals("0")) {
                    Toast.makeText(CountryAdapter.this.moContext, "List is empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a CountryList host gets the click; it receives the bound position i, which
                // indexes the currently filtered list, not the snapshot.
                if (CountryAdapter.this.moContext != null && CountryAdapter.this.moContext instanceof CountryList) {
                    ((CountryList) CountryAdapter.this.moContext).changeActivity(i);
                }
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_apn_list, viewGroup, false));
    }
}
