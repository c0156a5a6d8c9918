package com.lanvotec.idb.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;

/**
 * A fragment whose view is built once, in onCreate, by createView and injected there, so the
 * subclasses can use their views right after super.onCreate. It sends requests like
 * NetWorkActivity.
 */
public abstract class NetWorkFragment extends Fragment {

	protected FragmentActivity activity;
	private View rootView;
	private final RequestRunner requests = new RequestRunner(this::getActivity,
			this::onRequestSuccess, this::onRequestFailure);

	protected abstract View createView(LayoutInflater inflater);

	protected abstract void onRequestSuccess(JSONObject json, int requestCode);

	protected abstract void onRequestFailure(String message, int requestCode);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		rootView = createView(LayoutInflater.from(activity));
		ViewUtils.inject(this, rootView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The same view is returned each time the fragment is attached again.
		ViewParent parent = rootView.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(rootView);
		}
		return rootView;
	}

	protected View findView(int id) {
		return rootView.findViewById(id);
	}

	public void setBodyParams(String[] keys, String[] values) {
		requests.setBodyParams(keys, values);
	}

	public void sendRequest(HttpMethod method, String url, int requestCode, boolean showLoading) {
		requests.send(method, url, requestCode, showLoading);
	}

	@Override
	public void onDestroy() {
		requests.dismissLoading();
		super.onDestroy();
	}
}
