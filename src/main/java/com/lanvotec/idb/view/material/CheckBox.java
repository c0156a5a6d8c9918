/*
 * Keeps the checked state in memory only, and redraws through invalidate whenever performClick
 * flips it.
 */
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

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF2196F3);
		// The stroke width is 3 dp in pixels, for example 9 px at density 3. onDraw also uses it
		// as the inset.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		setClickable(true);
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	public boolean performClick() {
		// The state flips before super.performClick, so a click listener already sees the new
		// value.
		checked = !checked;
		invalidate();
		return super.performClick();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
		canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
	}
}
