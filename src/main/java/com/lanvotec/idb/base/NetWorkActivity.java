package com.lanvotec.idb.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvotec.idb.R;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;

/**
 * An activity that sends form requests to the server and drives the common title bar
 * (base_title, left_icon, left_text, right_text, right_icon; each setter does nothing when its
 * view is not in the layout, and no click listeners are attached here).
 */
public abstract class NetWorkActivity extends BaseActivity {

	private final RequestRunner requests = new RequestRunner(() -> isDestroyed() ? null : this,
			this::onRequestSuccess, this::onRequestFailure);

	/** Stages the form params of the next sendRequest. */
	public void setBodyParams(String[] keys, String[] values) {
		requests.setBodyParams(keys, values);
	}

	/**
	 * Sends the staged params; a JSON reply goes to onRequestSuccess, a network or parse failure to
	 * onRequestFailure, both on the UI thread. showLoading shows a loading dialog meanwhile.
	 */
	public void sendRequest(HttpMethod method, String url, int requestCode, boolean showLoading) {
		requests.send(method, url, requestCode, showLoading);
	}

	protected abstract void onRequestSuccess(JSONObject json, int requestCode);

	protected abstract void onRequestFailure(String message, int requestCode);

	@Override
	protected void onDestroy() {
		requests.dismissLoading();
		super.onDestroy();
	}

	public void setTitle(boolean show, String title) {
		setText(R.id.base_title, show, title);
	}

	public void setLeftIcon(boolean show, int drawableRes) {
		setIcon(R.id.left_icon, show, drawableRes);
	}

	public void setLeftText(boolean show, String text) {
		setText(R.id.left_text, show, text);
	}

	public void setRightText(boolean show, String text) {
		setText(R.id.right_text, show, text);
	}

	public void setRightText(boolean show, String text, int color) {
		TextView view = setText(R.id.right_text, show, text);
		if (view != null) {
			view.setTextColor(color);
		}
	}

	public void setRightIcon(boolean show, int drawableRes) {
		setIcon(R.id.right_icon, show, drawableRes);
	}

	private TextView setText(int id, boolean show, String text) {
		View view = findViewById(id);
		if (!(view instanceof TextView)) {
			return null;
		}
		((TextView) view).setText(text);
		view.setVisibility(show ? View.VISIBLE : View.GONE);
		return (TextView) view;
	}

	private void setIcon(int id, boolean show, int drawableRes) {
		View view = findViewById(id);
		if (!(view instanceof ImageView)) {
			return;
		}
		if (drawableRes != 0) {
			((ImageView) view).setImageResource(drawableRes);
		}
		view.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
