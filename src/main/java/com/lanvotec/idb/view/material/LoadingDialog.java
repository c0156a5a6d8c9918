package com.lanvotec.idb.view.material;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A reusable message dialog with chainable setters, built on {@link AlertDialog}. Each show()
 * opens the dialog with the current settings (replacing one already on screen without telling the
 * dismiss listener). Buttons run their own listener and do not dismiss by themselves.
 * dismiss() tells the dismiss listener at once, and only once for each dialog; it may be called any
 * number of times, also from the dismiss listener.
 */
public class LoadingDialog {

	private final Context context;
	private AlertDialog dialog;
	/** The open dialog's flag: set once its dismissal is told, or when show() replaces it (not told). */
	private boolean[] replaced;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	private DialogInterface.OnDismissListener dismissListener;
	private boolean cancelable = true;

	public LoadingDialog(Context context) {
		this.context = context;
	}

	public LoadingDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public LoadingDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public LoadingDialog setPositiveButton(String text, View.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public LoadingDialog setNegativeButton(String text, View.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public LoadingDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
		return this;
	}

	public LoadingDialog setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public void show() {
		open(null);
	}

	/** Shows the dialog with contentView as its body in place of the message and buttons. */
	public void show(View contentView) {
		open(contentView);
	}

	public void dismiss() {
		AlertDialog d = dialog;
		dialog = null;
		if (d != null && d.isShowing()) {
			d.dismiss();
			report(d, replaced);
		}
	}

	private void report(DialogInterface d, boolean[] gone) {
		if (!gone[0] && dismissListener != null) {
			gone[0] = true;
			dismissListener.onDismiss(d);
		}
	}

	private void open(View contentView) {
		if (dialog != null) {
			replaced[0] = true;
			dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
		if (title != null) {
			builder.setTitle(title);
		}
		if (contentView != null) {
			if (contentView.getParent() instanceof ViewGroup) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			builder.setView(contentView);
		} else {
			if (message != null) {
				builder.setMessage(message);
			}
			if (positiveText != null) {
				builder.setPositiveButton(positiveText, null);
			}
			if (negativeText != null) {
				builder.setNegativeButton(negativeText, null);
			}
		}
		final AlertDialog d = builder.create();
		final boolean[] gone = { false };
		d.setCanceledOnTouchOutside(cancelable);
		d.setOnDismissListener(di -> {
			if (dialog == d) {
				dialog = null;
			}
			report(di, gone);
		});
		dialog = d;
		replaced = gone;
		d.show();
		if (contentView == null) {
			bind(d.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
			bind(d.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
		}
	}

	/** Replaces the button's auto-dismiss with the caller's listener (a button without one just dismisses). */
	private void bind(Button button, final View.OnClickListener listener) {
		if (button != null) {
			button.setOnClickListener(v -> {
				if (listener != null) {
					listener.onClick(v);
				} else {
					dismiss();
				}
			});
		}
	}
}
