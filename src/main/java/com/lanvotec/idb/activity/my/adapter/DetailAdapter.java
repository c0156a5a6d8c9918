/*
 * Binds RepaymentPlan entries to item_detail_row rows. It reuses each row's DetailViewHolder
 * through its tag, and setItems swaps the list and refreshes.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.RepaymentPlan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List items;

    DecimalFormat format = new DecimalFormat("0.00");

    public DetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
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
        DetailViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_detail_row, null);
            viewHolder = new DetailViewHolder();
            ViewUtils.inject(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DetailViewHolder) view.getTag();
        }
        RepaymentPlan repaymentPlan = (RepaymentPlan) items.get(position);
        if (repaymentPlan != null) {
            // The due date must not be null here because trim is called on it. Surrounding
            // whitespace is dropped.
            viewHolder.title.setText(repaymentPlan.getPaymentDueDate().trim());
            // The amount view shows the interest and the count view shows the principal, each with
            // two decimals. For example, an interest of 7.5 shows "7.50" and a principal of 100
            // shows "100.00".
            viewHolder.amount.setText(format.format(repaymentPlan.getInterest()));
            viewHolder.count.setText(format.format(repaymentPlan.getPrincipal()));
            viewHolder.status.setText(repaymentPlan.getStatusName());
        }
        return view;
    }

}
