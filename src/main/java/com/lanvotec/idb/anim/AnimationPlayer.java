/*
 * Starts an animation from a builder's settings. The constructor copies them; play then resets and
 * sets up the target, applies duration, interpolator and delay, attaches the listeners, and
 * starts. The static with method is the public way to begin a builder chain.
 */
package com.lanvotec.idb.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;

import java.util.List;

/**
 * [动画播放类]<BR>
 */
public class AnimationPlayer {
	
	private BaseViewAnimator animator;
	
	private long duration;
	
	private long delay;
	
	private Interpolator interpolator;
	
	@SuppressWarnings("rawtypes")
	private List listeners;
	
	private View target;
	
	AnimationPlayer(AnimationBuilder builder) {
        animator = builder.animator;
        duration = builder.duration;
        delay = builder.delay;
        interpolator = builder.interpolator;
        // The list itself is shared with the builder rather than copied.
        listeners = builder.listeners;
        target = builder.target;
    }
    
	@SuppressWarnings("unchecked")
	final BaseViewAnimator play() {
        // playOn runs first so that the subclass has filled the animator set before it is
        // configured and started.
        animator.playOn(target);
        animator.setDuration(duration).setInterpolator(interpolator).setDelay(delay);
        if (listeners.size() > 0) {
            for (AnimatorListener listener : (List<AnimatorListener>) listeners) {
                animator.addListener(listener);
            }
        }
        animator.start();
        return animator;
    }
	
	public static AnimationBuilder with(AnimationType type) {
        return new AnimationBuilder(type);
    }
}
