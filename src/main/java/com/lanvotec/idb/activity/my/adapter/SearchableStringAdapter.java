/*
 * Drop-down adapter whose rows show only the strings picked by its PrefixFilter. setItems stores
 * the source list. The filter reads items and limit and writes filtered. getCount, getItem and
 * getView read only filtered, so new items appear only after the filter runs again.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanvotec.idb.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableStringAdapter extends BaseAdapter implements Filterable {
    private PrefixFilter filter;
    /**
     * PrefixFilter holds this lock while it copies items for an empty prefix.
     */
    final Object lock = new Object();

    /**
     * items is the source list and filtered the visible subset. Both are package-visible for
     * PrefixFilter.
     */
    List items, filtered;
    private Context context;

    // Maximum number of filter results; not positive means no limit
    int limit = -1;

    public SearchableStringAdapter(Context context, int limit) {
        this.context = context;
        this.limit = limit;
        items = new ArrayList();
        filtered = new ArrayList();
    }

    /**
     * A null list keeps the current items. Neither filtered nor the filter changes here.
     */
    public void setItems(List items) {
        if (items != null && this.items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Empty until the first filter pass; PrefixFilter.publishResults assigns it after that.
        return filtered.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use, and every later call returns the same one.
        if (filter == null) {
            filter = new PrefixFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterItemViewHolder filterItemViewHolder;
        if (convertView == null) {
            filterItemViewHolder = new FilterItemViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_filter, null);
            filterItemViewHolder.text = (TextView) convertView
                    .findViewById(R.id.item_text);
            convertView.setTag(filterItemViewHolder);
        } else {
            filterItemViewHolder = (FilterItemViewHolder) convertView.getTag();
        }
        // Each element of filtered must be a CharSequence. PrefixFilter fills it with Strings.
        filterItemViewHolder.text.setText((CharSequence) filtered.get(position));
        return convertView;
    }

}
