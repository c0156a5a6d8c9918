/*
 * Shows bidding records in a list, one row per record with the bid date and time, the login name
 * and the amount. setItems swaps in a new list and refreshes the view. getView reuses rows through
 * a holder kept in each row's tag and fills it from the record at that position.
 */
package com.lanvotec.idb.activity.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.bean.BiddingRecord;
import com.lanvotec.idb.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordAdapter extends BaseAdapter 
{
	private List<BiddingRecord> items;
	private LayoutInflater inflater;
	private Context context;
	
	public InvestRecordAdapter(Context context)
	{
		items = new ArrayList<BiddingRecord>();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * A null list is ignored and the current one is kept, but the adapter still reports the data
	 * as changed.
	 */
	public void setItems(List<BiddingRecord> items)
	{
		if (items != null && this.items != null)
		{
			this.items = items;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestRecordViewHolder holder;
		
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.invest_record_item, null);
			holder = new InvestRecordViewHolder();
			holder.firstPartText = (TextView) convertView.findViewById(R.id.time1Text);
			holder.secondPartText = (TextView) convertView.findViewById(R.id.time2Text);
			holder.labelText = (TextView) convertView.findViewById(R.id.label1Text);
			holder.valueText = (TextView) convertView.findViewById(R.id.value1Text);
			// Storing the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		}
		else holder = (InvestRecordViewHolder) convertView.getTag();
		
		if (items != null && items.size() > 0)
		{
			BiddingRecord item = items.get(position);
			if (item != null)
			{
				// a recycled row keeps no value of the record it showed before
				holder.firstPartText.setText("");
				holder.secondPartText.setText("");
				holder.valueText.setText("");
				holder.labelText.setText("");
				// date and time are separated by a space
				if (!AppUtils.isEmpty(item.getBiddingDatetime()) && item.getBiddingDatetime().contains(" "))
				{
					// A value "A B" puts A in the first text and B in the second. Only the first
					// two pieces are shown.
					String[] times = item.getBiddingDatetime().split(" ");
					if (!AppUtils.isEmpty(times[0])) 
						holder.firstPartText.setText(times[0]);
					if (!AppUtils.isEmpty(times[1])) 
						holder.secondPartText.setText(times[1]);
				}
				// The login name goes into valueText and the amount goes into labelText.
				if (!AppUtils.isEmpty(item.getLoginname()))
				{
					holder.valueText.setText(item.getLoginname());
				}
				if (!AppUtils.isEmpty(item.getBiddingAmount()))
				{
					holder.labelText.setText(item.getBiddingAmount());
				}
			}
		}
		return convertView;
	}
}
