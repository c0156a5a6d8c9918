package com.lanvotec.idb.view.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A container that draws a short ripple from its centre when clicked and then tells its
 * {@link RippleCompleteListener}. The listener is called on the main looper's next turn, so it
 * does not wait on the animation clock.
 */
public class RippleView extends RelativeLayout {

	private static final long RIPPLE_MS = 250;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private RippleCompleteListener listener;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x33000000);
		setWillNotDraw(false);
		setClickable(true);
	}

	public void setOnRippleCompleteListener(RippleCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		if (!isEnabled() || !isClickable()) {
			return false;
		}
		ValueAnimator ripple = ValueAnimator.ofFloat(0f, (float) Math.hypot(getWidth(), getHeight()) / 2f);
		ripple.setDuration(RIPPLE_MS);
		ripple.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				radius = (Float) animation.getAnimatedValue();
				if (animation.getAnimatedFraction() >= 1f) {
					radius = 0;
				}
				invalidate();
			}
		});
		ripple.start();
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRippleComplete(RippleView.this);
				}
			}
		});
		return super.performClick();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (radius > 0) {
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		}
	}
}
