/*
 * Collects the settings for one animation of a chosen AnimationType, namely duration, interpolator
 * and listeners. On playOn it hands them to an AnimationPlayer, which starts the animation, and
 * returns an AnimationHandle. Instances come from AnimationPlayer.with, because the constructor is
 * package-private.
 */
package com.lanvotec.idb.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * [动画构建类]<BR>
 */
public final class AnimationBuilder {

	BaseViewAnimator animator;
	/**
	 * The defaults are a 1000 ms duration and no delay, and no setter in this builder changes the
	 * delay.
	 */
	long duration = 1000;
	long delay = 0;
	@SuppressWarnings("rawtypes")
	List listeners = new ArrayList();
	Interpolator interpolator;
	View target;

	AnimationBuilder(AnimationType type) {
		this.animator = type.newAnimator();
	}
	
	/**
	 * [remark]:设置时长
	 *
	 * @param duration ms
	 * 
	 * @return AnimationBuilder
	 */
	public AnimationBuilder setDuration(long duration) {
		this.duration = duration;
		return this;
	}
	
	/**
	 * [remark]:设置插值器
	 *
	 * @param interpolator Interpolator
	 * 
	 * @return AnimationBuilder
	 */
	public AnimationBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
	
	@SuppressWarnings("unchecked")
	public AnimationBuilder addListener(AnimatorListener listener) {
        listeners.add(listener);
        return this;
    }
	
	/**
	 * [remark]:播放
	 *
	 * @param target View
	 * 
	 * @return AnimationHandle
	 */
	public AnimationHandle playOn(View target) {
        // The target is stored before the AnimationPlayer is built, because the player copies
        // every field in its constructor.
        this.target = target;
        return new AnimationHandle(new AnimationPlayer(this).play(), this.target);
    }
}
