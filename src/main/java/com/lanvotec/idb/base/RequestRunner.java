package com.lanvotec.idb.base;

import android.content.Context;

import com.lanvotec.idb.view.material.LoadingDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request state shared by NetWorkActivity and NetWorkFragment: the staged form params and the
 * loading dialog, shown while any request that asked for it runs.
 */
class RequestRunner {

	interface Receiver {
		/** The host that should receive the reply, or null when it is gone. */
		Context receiverContext();

		void deliverSuccess(JSONObject json, int requestCode);

		void deliverFailure(String message, int requestCode);
	}

	private final Receiver receiver;
	private String[] keys;
	private String[] values;
	private LoadingDialog loading;
	private int loadingCount;

	RequestRunner(Receiver receiver) {
		this.receiver = receiver;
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
						if (receiver.receiverContext() == null) {
							return;
						}
						JSONObject json;
						try {
							json = new JSONObject(responseInfo.result);
						} catch (JSONException | NullPointerException e) {
							receiver.deliverFailure("数据解析失败", requestCode);
							return;
						}
						receiver.deliverSuccess(json, requestCode);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (showLoading) {
							hideLoading();
						}
						if (receiver.receiverContext() == null) {
							return;
						}
						receiver.deliverFailure("网络连接失败", requestCode);
					}
				});
	}

	private void showLoading() {
		loadingCount++;
		Context context = receiver.receiverContext();
		if (loading == null && context != null) {
			try {
				loading = new LoadingDialog(context).setMessage("加载中...").setCancelable(false);
				loading.show();
			} catch (RuntimeException e) {
				loading = null;
			}
		}
	}

	private void hideLoading() {
		if (loadingCount > 0) {
			loadingCount--;
		}
		if (loadingCount == 0) {
			dismissLoading();
		}
	}

	/** Closes the dialog (also when the host goes away). */
	void dismissLoading() {
		if (loading != null) {
			try {
				loading.dismiss();
			} catch (RuntimeException e) {
				// the window is already gone
			}
			loading = null;
		}
	}
}
