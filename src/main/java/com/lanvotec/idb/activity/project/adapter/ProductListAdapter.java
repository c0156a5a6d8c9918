/*
 * Backs the product list. setItems replaces the rows and appendItems adds a page, and both then
 * refresh the view. getView binds each row's texts, a button that reports its project to the
 * callback, and a progress ring that a new thread counts up.
 */
package com.lanvotec.idb.activity.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.project.bean.Project;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter 
{
	private List<Project> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Package-visible so each row's ripple listener can read it at press time.
	 */
	ProductItemClickCallback itemClickListener;
	
	public ProductListAdapter(Context context)
	{
		this.context = context;
		items = new ArrayList<Project>();
		inflater = LayoutInflater.from(this.context);
	}
	
	public void setOnItemClickListener(ProductItemClickCallback listener)
	{
		itemClickListener = listener;
	}
	
	public void setItems(List<Project> items)
	{
		if (items != null && this.items != null)
		{
			this.items = items;
		}
		
		notifyDataSetChanged();
	}
	
	public void appendItems(List<Project> items)
	{
		if (items != null && this.items != null)
		{
			// Adds into whichever list setItems last stored, so the caller's list object grows
			// too.
			this.items.addAll(items);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.project_item, null);
			holder = new ProductViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		}
		else holder = (ProductViewHolder) convertView.getTag();
		
		Project p = items.get(position);
		if (p != null)
		{
			// Status "IPB" gets the banner1 background; every other status gets banner.
			if (p.getStatus().equals("IPB"))
			{
				holder.statusText.setBackgroundResource(R.drawable.banner1);
			}
			else holder.statusText.setBackgroundResource(R.drawable.banner);
			holder.nameText.setText(p.getProjectName() +"");
			holder.statusText.setText(p.getStatusName());
			holder.subtitleText.setText(p.getRepaymentTypeName());
			holder.minAmountText.setText(p.getBiddingStartAmount() +"元起投");
			holder.durationText.setText(p.getDuration() +"");
			holder.rateText.setText(p.getInterestRate() +"");
			// The cast truncates, so a progress of 67.8 shows as 67%.
			holder.progressBar.setProgressText((int)p.getBiddingProgress2() +"%");
			
			// A new listener on each bind keeps a recycled row's button tied to the project it now
			// shows.
			holder.investButton.setOnRippleCompleteListener(new ProductItemRippleListener(this, p));

			// The thread checks for interruption under this same lock on each step. So once the
			// interrupt is issued here, the old thread takes no further step, and only the new
			// thread draws on the recycled ring.
			synchronized (holder) {
				if (holder.progressThread != null) holder.progressThread.interrupt();
			}
			ProductProgressThread t = new ProductProgressThread(this, p, holder);
			holder.progressThread = t;
			t.start();
		}
		return convertView;
	}
}
