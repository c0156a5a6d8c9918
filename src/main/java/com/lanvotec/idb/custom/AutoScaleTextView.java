/*
 * Refits the text whenever the text or the view's width changes. Starting from the size set at
 * construction, refit lowers it 1 px at a time until the text fits between the paddings or the
 * size reaches the 8 sp floor.
 */
package com.lanvotec.idb.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text size until the text fits its width.
 */
public class AutoScaleTextView extends TextView {

	private final Paint measurePaint = new Paint();
	private final float maxSize;
	private final float minSize;

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		maxSize = getTextSize();
		// The floor is 8 scaled pixels converted to px, for example 16 px at scaledDensity 2. The
		// loop steps by whole pixels, so it can end up to 1 px below the floor.
		minSize = 8 * getResources().getDisplayMetrics().scaledDensity;
	}

	private void refit(CharSequence text, int width) {
		int available = width - getPaddingLeft() - getPaddingRight();
		// Before layout the width is 0, so nothing is fitted until onSizeChanged supplies a width.
		if (available <= 0) {
			return;
		}
		measurePaint.set(getPaint());
		float size = maxSize;
		measurePaint.setTextSize(size);
		String s = text.toString();
		while (size > minSize && measurePaint.measureText(s) > available) {
			size -= 1;
			measurePaint.setTextSize(size);
		}
		// setTextSize is skipped when the size is unchanged, which avoids a needless relayout.
		if (size != getTextSize()) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		refit(text, getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			refit(getText(), w);
		}
	}
}
