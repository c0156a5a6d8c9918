/*
 * Shows City options as coloured item_choice rows, one of which can be marked selected. setItems
 * supplies the list, and select writes the selected flag into each City object. getView colours
 * rows from that flag, so the selection lives in the items, not in the adapter.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.City;

import java.util.ArrayList;
import java.util.List;

public class SelectableOptionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty. select and getView cast each element to City.
     */
    private List items = new ArrayList();

    public SelectableOptionAdapter(Context context) {
        this.context = context;
    }

    // Marks only the item at the given position as selected
    public void select(int position) {
        // An out-of-range position such as -1 clears every flag. An empty list changes nothing and
        // skips the refresh. Flags are written into the City objects themselves, which are shared
        // with whoever supplied the list.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    ((City) items.get(i)).setSelected(true);
                } else {
                    ((City) items.get(i)).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list keeps the current one. The given list is held by reference, and the refresh runs
     * either way.
     */
    public void setItems(List items) {
        if (items != null && this.items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SelectableViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_choice, null);
            viewHolder = new SelectableViewHolder();
            // Views are looked up by id once per inflated row and then reached through the tag.
            viewHolder.label = (TextView) view.findViewById(R.id.item_text);
            viewHolder.background = (LinearLayout) view.findViewById(R.id.item_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SelectableViewHolder) view.getTag();
        }
        City city = (City) items.get(position);
        if (city != null) {
            viewHolder.label.setText(city.getCityName());
            // Selected rows get an orange background and others blue, with white text in both
            // cases. Every bind sets both colours, so recycled rows show the right state.
            if (city.getSelected()) {
                viewHolder.background.setBackgroundColor(Color
                        .parseColor("#ff8008"));
                viewHolder.label.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.background.setBackgroundColor(Color
                        .parseColor("#125790"));
                viewHolder.label.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        return view;
    }
}
