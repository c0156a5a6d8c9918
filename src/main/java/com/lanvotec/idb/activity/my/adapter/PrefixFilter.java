/*
 * Filter behind SearchableStringAdapter. It matches the adapter's items by case-insensitive
 * prefix, stops at the adapter's limit, and hands the matches to the adapter's filtered list for
 * display.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class PrefixFilter extends Filter {
    final SearchableStringAdapter adapter;

    PrefixFilter(SearchableStringAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        // A null or empty prefix returns a copy of all items, taken under the adapter's lock and
        // not capped by limit.
        if (prefix == null || prefix.length() == 0) {
            synchronized (adapter.lock) {
                ArrayList list = new ArrayList(adapter.items);
                results.values = list;
                results.count = list.size();
            }
        } else {
            // Prefix and items are both lowercased with the default locale, so "ab" matches "Abc"
            // and "ABD". Every item must be a String.
            String prefixString = prefix.toString().toLowerCase();
            int count = adapter.items.size();
            final ArrayList newValues = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                final String value = (String) adapter.items.get(i);
                final String valueText = value.toLowerCase();
                if (valueText.startsWith(prefixString)) {
                    newValues.add(value);
                }
                // The loop stops once the matches reach limit: with limit 3 it ends right after
                // the third match. A limit of 0 or less scans every item.
                if (adapter.limit > 0) {
                    if (newValues.size() > adapter.limit - 1) {
                        break;
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {

        // Runs on the UI thread. Zero matches invalidate the adapter instead of only signalling a
        // change.
        adapter.filtered = (List) results.values;
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
