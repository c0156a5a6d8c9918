package com.lanvotec.idb.activity.project.adapter;

import com.lanvotec.idb.activity.project.bean.Project;

class ProductProgressThread extends Thread
{
	final ProductListAdapter adapter;
	final Project item;
	final ProductViewHolder holder;
	ProductProgressThread(ProductListAdapter parent, Project item, ProductViewHolder holder)
	{
		super();
		this.adapter = parent;
		this.item = item;
		this.holder = holder;
	}
	
	// counts the progress bar up to the project's bidding progress
	@Override
	public void run()
	{
		int current = 0;
		
		while (current <= (int)item.getBiddingProgress2())
		{
			// stops once the row's holder is bound to another project
			synchronized (holder) {
				if (isInterrupted()) return;
				holder.progressBar.setProgressNotInUiThread(current);
				if (current == 100) 
					holder.progressBar.setFullNum(true);
			}
			current++;
		}
	}
}
