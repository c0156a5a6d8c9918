/*
 * Binds a list of InvestmentDetail entries to rows of the list_item_investment layout for an
 * Android list view, formatting money to two decimals. The bag-amount and coupon rows are shown
 * only when those values are non-zero. Each bind attaches a fresh InvestmentClickListener, which
 * carries the row's entry back to this adapter's InvestmentListener when the row's ripple
 * completes. Views are recycled through an InvestmentHolder stored as the row's tag.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.bean.InvestmentDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InvestmentAdapter extends BaseAdapter {

    /**
     * Raw list of InvestmentDetail entries. getView casts each element, so anything else stored
     * here fails with ClassCastException when its row is drawn.
     */
    private List items;
    private LayoutInflater inflater;
    /**
     * The pattern "0.00" keeps exactly two decimals, so 1234.5 shows as "1234.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Package-private so InvestmentClickListener can read it when a tap lands. It stays null until
     * setListener is called, and while it is null taps do nothing.
     */
    InvestmentListener listener;

    public InvestmentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    public void setListener(InvestmentListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument keeps the current list, and notifyDataSetChanged runs either way, so the
     * list view redraws. A non-null list is stored by reference, not copied.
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

    /**
     * When convertView is given, reuses the holder tagged on the recycled row; otherwise inflates
     * the layout and injects a new holder. Every bound value is then rewritten, because a recycled
     * row still shows the previous entry.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        InvestmentHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_investment, null);
            holder = new InvestmentHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        }else holder = (InvestmentHolder) convertView.getTag();

        InvestmentDetail data = (InvestmentDetail) items.get(position);
        // A null entry skips binding, leaving a recycled row with whatever it showed before.
        if (data != null) {
            holder.titleText.setText(data.getProjectVo().getProjectName());

            holder.principalText.setText(moneyFormat.format(data.getTotalPrincipal()));
            // Received is interest paid plus principal paid, so 200 + 1000 shows "1200.00".
            holder.receivedText.setText(moneyFormat.format(data.getInterestPaid() + data.getPrincipalPaid()));
            // Remaining is total principal plus total interest minus what was received. With
            // principal 10000, interest 500, interest paid 200 and principal paid 1000, it shows
            // "9300.00".
            holder.remainingText.setText(moneyFormat.format(data.getTotalPrincipal() + data.getTotalInterest() - (data.getInterestPaid() + data.getPrincipalPaid())));

            holder.rateText.setText("年化收益" + data.getInterestRate() + "%");
            holder.projectNameText.setText(data.getRepaymentTypeName());
            holder.periodText.setText("期限" + data.getDurationAlias());

            // Compares exactly with 0. When the bag amount is zero, the interest row is hidden and
            // principalText keeps the total principal set above. Otherwise principalText is
            // overwritten with the bag amount and interestText shows the total principal, so bag
            // 50 with principal 10000 gives "50.00" and "10000.00".
            if (data.getBagAmount() == 0d) {
                holder.interestText.setText(moneyFormat.format(data.getTotalPrincipal()));
                holder.interestLayout.setVisibility(View.GONE);
            } else {
                holder.principalText.setText(moneyFormat.format(data.getBagAmount()));
                holder.interestText.setText(moneyFormat.format(data.getTotalPrincipal()));
                holder.interestLayout.setVisibility(View.VISIBLE);
            }

            // The coupon row appears only for a non-zero rate hike, so 1.5 gives "券收益1.5%". Both
            // branches set visibility, so a recycled row does not keep the old state.
            if (data.getRateHike() == 0d) {
                holder.couponLayout.setVisibility(View.GONE);
            } else {
                holder.couponLayout.setVisibility(View.VISIBLE);
                holder.couponRateText.setText("券收益" + data.getRateHike() + "%");
            }

            // A new listener is needed on each bind because the row view is reused for other
            // positions; it captures this row's entry.
            holder.rippleView.setOnRippleCompleteListener(new InvestmentClickListener(this, data));
        }

        return convertView;
    }
}
