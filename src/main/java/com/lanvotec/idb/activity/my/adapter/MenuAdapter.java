/*
 * Feeds a fixed menu of icon-and-title rows to a list view; the arrays passed to the constructor
 * decide the entries and their order. setCardInfo supplies a subtitle shown beside the third entry
 * and a coupon count shown beside the seventh, then redraws. Taps are delivered after the ripple
 * ends, through a MenuClickListener that reports the row position to the OnSelectListener.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.view.material.RippleView;

public class MenuAdapter extends BaseAdapter {

    /**
     * Parallel to titles. getCount uses titles.length, so icons needs at least as many entries, or
     * getView throws ArrayIndexOutOfBoundsException.
     */
    private int[] icons;
    private String[] titles;
    private LayoutInflater inflater;
    /**
     * These two are set only through setCardInfo and are read in getView for positions 2 and 6.
     */
    private String subtitle;
    private int couponCount;
    OnSelectListener listener;

    public MenuAdapter(Context context, int[] icons, String[] titles) {
        inflater = LayoutInflater.from(context);
        this.icons = icons;
        this.titles = titles;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setCardInfo(String subtitle, int couponCount) {
        this.subtitle = subtitle;
        this.couponCount = couponCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views with findViewById on first inflate and caches them in an
     * IconTitleViewHolder tag, so recycled rows skip the lookups.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        IconTitleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_icon_title, null);
            holder = new IconTitleViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.menu_title_text);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.menu_subtitle_text);
            holder.rippleView = (RippleView) convertView.findViewById(R.id.menu_ripple_view);
            convertView.setTag(holder);
        }else holder = (IconTitleViewHolder) convertView.getTag();

        holder.icon.setBackgroundResource(icons[position]);
        holder.titleView.setText(titles[position]);
        // Position 2 wraps the subtitle in parentheses, so "abc" becomes "(abc)". Position 6 shows
        // the count only when it is above zero, so 3 gives "3张". Every other case clears the text,
        // which matters because a recycled row may carry an old subtitle.
        if (position == 2) {
            holder.subtitleView.setText("(" + subtitle + ")");
        }else if (position == 6 && couponCount > 0) {
            holder.subtitleView.setText(couponCount + "张");
        }else holder.subtitleView.setText("");

        // A new listener on each bind ties the row view to its current position.
        holder.rippleView.setOnRippleCompleteListener(new MenuClickListener(this, position));
        return convertView;
    }
}
