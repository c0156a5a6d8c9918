/*
 * Supplies banner pages to a ViewPager. setItems copies a list of BannerItem objects, and
 * instantiateItem inflates one image page per position and loads the banner's image path with
 * Picasso. Each page's ImageView gets a PageClickListener carrying its position, which reports
 * clicks to the listener set through setOnItemClickListener, together with the whole item list.
 * destroyItem removes pages from the pager, and isViewFromObject works because instantiateItem
 * returns the page view itself as the key object.
 */
package com.lanvotec.idb.activity.home.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.home.banner.BannerItem;
import com.lanvotec.idb.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器
 * 
 * 
 */
public class ImgAdapter extends PagerAdapter {
	// 显示的图片资源
	List items;
	private ArrayList imageUrls;
	private LayoutInflater inflater;
	private Context context;

	// 构造函数
	public ImgAdapter(Context context) {
		this.context = context;
		// 初始化图片资源
		inflater = LayoutInflater.from(this.context);
		// setItems copies into this list instead of replacing it, so the list stays non-null for
		// getCount and for PageClickListener.
		this.items = new ArrayList();
		this.imageUrls = new ArrayList();
	}

	/**
	 * Package-private so PageClickListener can read it at click time; while it is null, clicks are
	 * ignored.
	 */
	OnItemClickListener itemClickListener;

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setItems(List items) {
		this.items.clear();
		// Each element is cast to BannerItem and its getImage() is dereferenced below, so the list
		// must hold only BannerItem objects whose image is non-null.
		this.items.addAll(items);
		for (int i = 0; i < this.items.size(); i++) {
			imageUrls.add(((BannerItem) this.items.get(i)).getImage().getPath());
		}
		// Makes the ViewPager query getCount again and rebuild its pages for the new list.
		notifyDataSetChanged();
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	// 获取当前窗体界面数
	@Override
	public int getCount() {
		// The page count equals the item count, so an empty list gives a pager with no pages.
		return items.size();
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent; the view is attached to the container further down, once its
		// image has been set up.
		View view = inflater.inflate(R.layout.item_home_top_pager, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_top_pager);
		// The position is captured per page, so a click reports the index the page was built for.
		imageView.setOnClickListener(new PageClickListener(ImgAdapter.this, position));
		if (items != null && items.get(position) != null) {
			if (((BannerItem) items.get(position)).getImage() != null
					&& !AppUtils.isEmpty(((BannerItem) items.get(position)).getImage().getPath())) {
				// Picasso loads the image asynchronously into the view; a page with no image or an
				// empty path keeps whatever the layout shows by default.
				Picasso.with(context).load(((BannerItem) items.get(position)).getImage().getPath())
						.into(imageView);
			}
		}
		// The returned view is the key object that isViewFromObject compares and that destroyItem
		// later removes from the pager.
		container.addView(view);
		return view;
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no adapter state is saved, which matches the empty restoreState.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
