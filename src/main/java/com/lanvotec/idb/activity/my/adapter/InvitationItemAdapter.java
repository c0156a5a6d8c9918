/*
 * Binds InvitationInvestRecord entries to rows of the list_item_invitation_item layout, showing
 * each record's login name, creation time and total principal. Lists arrive through setItems,
 * which swaps them, or addItems, which appends, and both redraw. Each recycled row keeps an
 * InvitationItemHolder in its tag.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.invitation.InvitationInvestRecord;

import java.util.ArrayList;
import java.util.List;

public class InvitationItemAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;

    public InvitationItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    /**
     * Null keeps the current list while still redrawing; otherwise the given list is used
     * directly, not copied.
     */
    public void setItems(List items) {
        if (items != null && this.items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so after setItems the caller's list grows too. A null
     * argument is not accepted by addAll.
     */
    public void addItems(List items) {
        this.items.addAll(items);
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

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        InvitationItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_invitation_item, null);
            holder = new InvitationItemHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        }else holder = (InvitationItemHolder) convertView.getTag();

        // Each element must be an InvitationInvestRecord. Null entries are skipped, leaving the
        // row as it was last drawn.
        InvitationInvestRecord data = (InvitationInvestRecord) items.get(position);
        if (data != null) {
            holder.titleText.setText(data.getLoginName());
            holder.detailText.setText(data.getCreateDatetime());
            holder.valueText.setText(data.getTotalPrincipal());
        }

        return convertView;
    }
}
