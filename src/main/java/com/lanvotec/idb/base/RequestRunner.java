package com.lanvotec.idb.base;

import android.content.Context;

import com.lanvotec.idb.view.material.LoadingDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Supplier;

/**
 * Request state shared by NetWorkActivity and NetWorkFragment: the staged form params and the
 * loading dialog, shown while any request that asked for it runs.
 */
class RequestRunner {

	interface Reply<T> {
		void deliver(T value, int requestCode);
	}

	/** The host that should receive the reply, or null when it is gone. */
	private final Supplier<Context> host;
	private final Reply<JSONObject> success;
	private final Reply<String> failure;
	private String[] keys;
	private String[] values;
	private LoadingDialog loading;
	private int loadingCount;

	RequestRunner(Supplier<Context> host, Reply<JSONObject> success, Reply<String> failure) {
		this.host = host;
		this.success = success;
		this.failure = failure;
	}

	void setBodyParams(String[] keys, String[] values) {
		this.keys = keys;
		this.values = values;
	}

	/** Sends with the params staged now; they are encoded at once, so each request keeps its own. */
	void send(HttpMethod method, String url, final int requestCode, final boolean showLoading) {
		if (showLoading) {
			showLoading();
		}
		HttpUtilsHolder.getHttpUtils().send(method, url, keys, values,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (showLoading) {
							hideLoading();
						}
						if (host.get() == null) {
							return;
						}
						JSONObject json;
						try {
							json = new JSONObject(responseInfo.result);
						} catch (JSONException e) {
							failure.deliver("数据解析失败", requestCode);
							return;
						}
						success.deliver(json, requestCode);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (showLoading) {
							hideLoading();
						}
						if (host.get() == null) {
							return;
						}
						failure.deliver("网络连接失败", requestCode);
					}
				});
	}

	private void showLoading() {
		loadingCount++;
		Context context = host.get();
		if (loading == null && context != null) {
			loading = new LoadingDialog(context).setMessage("加载中...").setCancelable(false);
			loading.show();
		}
	}

	private void hideLoading() {
		if (--loadingCount == 0) {
			dismissLoading();
		}
	}

	/** Closes the dialog (also when the host goes away). */
	void dismissLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}
}
