/*
 * Shows Province options as item_choice rows with one marked selected, over a list given at
 * construction and never replaced. select writes the flag into each Province, and getView colours
 * rows from it.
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
import com.lanvotec.idb.activity.my.bean.Province;

import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public SingleChoiceAdapter(Context context, List options) {
        // The list is kept by reference, so select changes the caller's Province objects. It must
        // not be null, because getCount calls size on it.
        this.items = options;
        this.context = context;
    }

    // Marks only the item at the given position as selected
    public void select(int position) {
        // An out-of-range position such as -1 clears every flag. An empty list changes nothing and
        // skips the refresh.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    ((Province) items.get(i)).setSelected(true);
                } else {
                    ((Province) items.get(i)).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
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
        ChoiceViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_choice, null);
            viewHolder = new ChoiceViewHolder();
            viewHolder.label = (TextView) view.findViewById(R.id.item_text);
            viewHolder.background = (LinearLayout) view.findViewById(R.id.item_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChoiceViewHolder) view.getTag();
        }
        Province province = (Province) items.get(position);
        if (province != null) {
            viewHolder.label.setText(province.getProvinceName());
            // Selected rows get an orange background and others blue, with white text in both
            // cases. Every bind sets both colours, so recycled rows show the right state.
            if (province.getSelected()) {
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
