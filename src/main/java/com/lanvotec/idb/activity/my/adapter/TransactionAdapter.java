/*
 * Lists BiddingRecord entries as item_transaction rows: status tag, bidding time, amount and
 * project name. setItems swaps in the list by reference. getView reuses a TransactionViewHolder
 * from each row's tag and styles the tag by the record's status code.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.BiddingRecord;
import com.lanvotec.idb.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends BaseAdapter {

    private Context context;
    private List items;

    /**
     * Two decimals without grouping: 1234.5 prints as "1234.50" and 0 as "0.00".
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public TransactionAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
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
        TransactionViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_transaction, null);
            viewHolder = new TransactionViewHolder();
            ViewUtils.inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TransactionViewHolder) view.getTag();
        }
        BiddingRecord biddingRecord = (BiddingRecord) items.get(position);
        if (biddingRecord != null) {
            // The status name must not be null here because trim is called on it.
            viewHolder.title.setText(biddingRecord.getStatusName().trim());
            // With an empty status the tag goes back to the plain grey text of the layout, so a
            // recycled row does not keep the style of the record it showed before.
            if (!AppUtils.isEmpty(biddingRecord.getStatus())) {
                // Status "F" gets the inactive tag style
                if (biddingRecord.getStatus().equals("F")) {
                    viewHolder.title.setTextColor(Color.parseColor("#666666"));
                    viewHolder.title
                            .setBackgroundResource(R.drawable.order_item_tag_inactive);
                } else {
                    // Any other non-empty status gets white text on the active tag drawable.
                    viewHolder.title.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.title
                            .setBackgroundResource(R.drawable.order_item_tag);
                }
            } else {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.my_text_gray));
                viewHolder.title.setBackgroundResource(0);
            }
            viewHolder.date.setText(biddingRecord.getBiddingDatetime());
            // The amount is prefixed with the full-width yen sign, so 20 shows as "￥20.00".
            viewHolder.amount.setText("￥"
                    + format.format(biddingRecord.getBiddingAmount()));
            // The view held in the status field shows the project name.
            viewHolder.status.setText(biddingRecord.getProjectName());
        }
        return view;
    }

}
