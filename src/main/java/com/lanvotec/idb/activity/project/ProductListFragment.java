/*
 * Shows the paged list of all projects, with pull-to-refresh at both ends. onCreate sets up the
 * list and asks for the first page as request 2001; that reply replaces the list. Later pages come
 * back as request 2002 and are appended. loadMore requests the next page at an offset equal to the
 * number of items already shown, until that reaches the server's total. A failed or empty full
 * load swaps the list for a clickable empty view.
 */
package com.lanvotec.idb.activity.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkFragment;
import com.lanvotec.idb.activity.project.adapter.ProductItemClickCallback;
import com.lanvotec.idb.activity.project.adapter.ProductListAdapter;
import com.lanvotec.idb.activity.project.bean.Project;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.task.RefreshTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListFragment extends NetWorkFragment {
	// 产品列表
	@ViewInject(R.id.pull_refresh_list)
	private PullToRefreshListView listView;
	private ProductListAdapter adapter;
	private List projectList = new ArrayList();
	private int totalCount; // 记录投标总数

	@ViewInject(R.id.title_text)
	private TextView titleText;
	/**
	 * Inflated from the ViewStub the first time the list turns out empty, then only shown or
	 * hidden; it stays null until then.
	 */
	private View emptyView;

	private ProductItemClickCallback itemListener = new ProductListItemClickListener(this);
	private PullToRefreshBase.OnRefreshListener2 refreshListener = new ProductListRefreshListener(this);
	private PullToRefreshBase.OnLastItemVisibleListener loadMoreListener = new ProductListLoadMoreListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 顶部
		titleText.setText(activity.getResources().getString(R.string.product_list_label));
		titleText.setVisibility(View.VISIBLE);
		// 列表
		adapter = new ProductListAdapter(getActivity());
		listView.setPullToRefreshOverScrollEnabled(true);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(itemListener);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnLastItemVisibleListener(loadMoreListener);

		loadProjects(0, 2001);
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.layer_market, null);
	}

	@Override
	protected void onRequestSuccess(JSONObject json, int requestCode) {
		// The refresh indicator is stopped before any case, so it stops after every reply,
		// whatever its code.
		listView.onRefreshComplete();
		switch (requestCode) {
		case 2001:
			if (json != null) {
				totalCount = json.optInt("total");
				// A total of zero or less shows the empty view instead of the list.
				if (totalCount > 0) {
					listView.setVisibility(View.VISIBLE);
					if (null != emptyView)
						emptyView.setVisibility(View.GONE);
					// A 2001 reply replaces the whole list rather than adding to it.
					projectList.clear();
					JSONArray rows = json.optJSONArray("rows");
					if (rows != null && rows.length() > 0) {
						for (int i = 0; i < rows.length(); i++) {
							JSONObject obj = rows.optJSONObject(i);
							if (obj != null) {
								Project p = new Project(obj);
								projectList.add(p);
							}
						}
					}
					adapter.setItems(projectList);
				} else {
					showEmpty();
				}
			}
			break;
		case 2002:
			if (json != null) {
				// 加载更多
				JSONArray rows = json.optJSONArray("rows");
				// An empty or missing next page adds nothing to the adapter.
				if (rows != null && rows.length() > 0) {
					List nextList = new ArrayList();
					for (int i = 0; i < rows.length(); i++) {
						JSONObject obj = rows.optJSONObject(i);
						if (obj != null) {
							nextList.add(new Project(obj));
						}
					}
					adapter.appendItems(nextList);
				}
			}
			break;
		}

	}

	@Override
	protected void onRequestFailure(String errorMessage, int requestCode) {
		listView.onRefreshComplete();
		AppUtils.showToast(getActivity(), errorMessage);
		// A failed next page keeps the projects already shown
		if (requestCode != 2002) {
			showEmpty();
		}
	}

	private void showEmpty() {
		listView.setVisibility(View.GONE);
		// A ViewStub can be inflated only once, hence the null check here and the plain visibility
		// switch afterwards.
		if (emptyView == null) {
			emptyView = ((ViewStub) findView(R.id.viewstub)).inflate();
			emptyView.setOnClickListener(new ProductListReloadClickListener(this));
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	// 投标列表， count起始记录数
	void loadProjects(int count, int requestCode) {
		// Asks for 10 projects starting at offset count. With 20 already shown, count is 20 and
		// the server is asked for the next 10.
		setBodyParams(new String[] { "investorId",
				"paging", "Limit",
				"offset" }, new String[] {
				UserSession.getUserId(), "true", "10", count + "" });
		sendRequest(HttpMethod.POST,
				"https://203.0.113.10/project/allProjectList.shtml", requestCode,
				true);
	}

	final void loadMore() {
		if (adapter != null) {
			// Example: with a total of 25 and 20 shown, offset 20 is requested. Once all 25 are
			// shown, a RefreshTask runs on the list instead of a request.
			if (adapter.getCount() < totalCount) {
				loadProjects(adapter.getCount(), 2002);
			} else {
				new RefreshTask(getActivity(), listView).execute();
			}
		}
	}
}
