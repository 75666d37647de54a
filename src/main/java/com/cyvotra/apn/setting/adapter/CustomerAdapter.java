/*
 * Feeds APN entries by country name to an ArrayAdapter-backed dropdown and narrows them by country
 * prefix through a Filter. The filter searches a full clone taken at construction. publishResults
 * then empties the adapter and adds the matches, which rewrites the list the adapter was built
 * with. getView shows the country of each entry in that list in the txtName view of the given
 * layout.
 */
package com.cyvotra.apn.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.cyvotra.apn.setting.R;
import com.cyvotra.apn.setting.model.APN;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomerAdapter extends ArrayAdapter<APN> {
    private ArrayList<APN> item;
    /**
     * Shallow clone of the full list. The adapter's own list shrinks when filtered, so every
     * search starts from this one.
     */
    private ArrayList<APN> itemsAll;
    private Context moContext;
    private ArrayList<APN> suggestions;
    private int viewResourceId;

    public CustomerAdapter(Context context, int viewResourceId, ArrayList<APN> arrayList) {
        super(context, viewResourceId, arrayList);
        this.item = arrayList;
        this.itemsAll = (ArrayList) arrayList.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    public Filter getFilter() {
        return this.suggestionFilter;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused; only a null one is inflated from the layout id passed to
            // the constructor.
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.viewResourceId, null);
        }
        // Reads from item, which is the list handed to ArrayAdapter, so after publishResults it
        // holds only the matches.
        APN apn = this.item.get(i);
        if (apn != null) {
            TextView textView = view.findViewById(R.id.txtName);
            if (textView != null) {
                textView.setText(apn.getCountry());
            }
        }
        return view;
    }

    Filter suggestionFilter = new Filter() {

        // The country, not the whole object, is the text put into the input when a suggestion is
        // chosen.
        public String convertResultToString(Object obj) {
            return ((APN) obj).getCountry();
        }

        // Runs on the Filter worker thread. It reuses the single suggestions list and hands on a
        // copy of it, so a later pass cannot change results that are still to be published.
        protected FilterResults performFiltering(CharSequence charSequence) {
            if (charSequence != null) {
                CustomerAdapter.this.suggestions.clear();
                for (APN apn : CustomerAdapter.this.itemsAll) {
                    // Prefix match that ignores case in the default locale: "ge" matches "Germany"
                    // but not "Nigeria".
                    if (apn.getCountry().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                        CustomerAdapter.this.suggestions.add(apn);
                    }
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = new ArrayList<>(CustomerAdapter.this.suggestions);
                filterResults.count = CustomerAdapter.this.suggestions.size();
                return filterResults;
            }
            return new Filter.FilterResults();
        }

        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            ArrayList arrayList = (ArrayList) filterResults.values;
            // With zero matches the adapter keeps its previous entries rather than emptying.
            if (filterResults != null && filterResults.count > 0) {
                // clear and add change the list given to the constructor, which is item; the final
                // notifyDataSetChanged redraws once all matches are in.
                CustomerAdapter.this.clear();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    CustomerAdapter.this.add((APN) it.next());
                }
                CustomerAdapter.this.notifyDataSetChanged();
            }
        }
    };
}
