/*
 * Binds Invitation entries to rows of the list_item_invitation layout. Each row shows the invited
 * user's login name, the creation time and the two reward rates, taken as strings from the entry.
 * setItems replaces the list and addItems appends to it, and each is followed by a redraw.
 * Recycled rows reuse an InvitationHolder kept in the view tag.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.Invitation;

import java.util.ArrayList;
import java.util.List;

public class InvitationAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;

    public InvitationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    /**
     * A null argument leaves the list unchanged but still triggers a redraw; a non-null list is
     * kept by reference.
     */
    public void setItems(List items) {
        if (items != null && this.items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is current, which after setItems is the caller's own list. The
     * argument must not be null, because addAll throws NullPointerException on null.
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
        InvitationHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_invitation, null);
            holder = new InvitationHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        }else holder = (InvitationHolder) convertView.getTag();

        // Entries must be Invitation objects. A null entry is skipped, leaving the recycled row
        // showing its previous text.
        Invitation data = (Invitation) items.get(position);
        if (data != null) {
            holder.rLoginNameText.setText(data.getRLoginName());
            holder.createTimeText.setText(data.getCreateTime());
            holder.invitedRateText.setText(data.getInvitedRate());
            holder.inviteRateText.setText(data.getInviteRate());
        }

        return convertView;
    }
}
