package com.lanvotec.idb.view.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A material-style check box drawn as a square that fills when checked; a click toggles it.
 */
public class CheckBox extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean checked;

	public CheckBox(Context context) {
		this(context, null);
	}

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF2196F3);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		setClickable(true);
		if (attrs != null) {
			checked = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
		}
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	@Override
	public boolean performClick() {
		setChecked(!checked);
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (24 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
		canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
	}
}
