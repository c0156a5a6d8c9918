/*
 * Caches one row's text view for SearchableStringAdapter, which creates one holder per inflated
 * row.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.TextView;

class FilterItemViewHolder {
    TextView text;

    final SearchableStringAdapter adapter;

    FilterItemViewHolder(SearchableStringAdapter adapter) {
        this.adapter = adapter;
    }
}
