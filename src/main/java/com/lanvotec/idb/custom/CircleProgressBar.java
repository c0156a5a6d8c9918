package com.lanvotec.idb.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0..100) and shows a text in its middle.
 */
public class CircleProgressBar extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private volatile int progress;
	private String text = "";

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setColor(0xFF333333);
	}

	/** The text in the middle of the ring. */
	public void setProgressText(String text) {
		this.text = text;
		invalidate();
	}

	/** Sets the progress from any thread. */
	public void setProgressNotInUiThread(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	/** Fills the ring (100 %) until another progress is set. */
	public void setFullNum(boolean full) {
		if (full) {
			progress = 100;
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float inset = ringPaint.getStrokeWidth();
		float d = Math.min(getWidth(), getHeight()) - 2 * inset;
		oval.set(inset, inset, inset + d, inset + d);
		ringPaint.setColor(0xFFE0E0E0);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(0xFFFF6600);
		canvas.drawArc(oval, -90, 360f * progress / 100f, false, ringPaint);
		float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, oval.centerX(), y, textPaint);
	}
}
