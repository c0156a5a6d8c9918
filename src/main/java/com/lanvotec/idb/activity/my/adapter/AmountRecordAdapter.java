/*
 * Binds AccountLog records to item_stat_card rows. setItems swaps in the backing list and
 * refreshes. getView reuses a StatViewHolder stored as each row's tag and fills it with the
 * record's type, changed amount, creation time and type name.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.AccountLog;
import com.lanvotec.idb.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AmountRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list whose elements getView casts to AccountLog. It starts empty and only a non-null
     * argument to setItems replaces it.
     */
    private List items;

    /**
     * Two fixed decimals without grouping: 12.3 shows as "12.30" and -5 as "-5.00".
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public AmountRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    /**
     * A null list is ignored and the current one kept. The given list is held by reference, and
     * the refresh is signalled in either case.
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
        StatViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_stat_card, null);
            viewHolder = new StatViewHolder();
            // xUtils fills the holder's @ViewInject fields once for this row. Later binds reach
            // them through the tag.
            ViewUtils.inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StatViewHolder) view.getTag();
        }
        AccountLog accountLog = (AccountLog) items.get(position);
        if (accountLog != null) {
            viewHolder.titleView.setText(accountLog.getAccountLogType());
            viewHolder.valueView.setText(format.format(accountLog.getChangeAmount()));
            viewHolder.subtitleView.setText(accountLog.getCreateDatetime());
            // With an empty type name the note view is cleared, so a recycled row does not keep the
            // previous row's note.
            if (!AppUtils.isEmpty(accountLog.getAccountLogTypeName())) {
                viewHolder.noteView.setText(accountLog.getAccountLogTypeName());
            } else {
                viewHolder.noteView.setText("");
            }
        }
        return view;
    }

}
