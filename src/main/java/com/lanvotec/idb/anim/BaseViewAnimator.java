/*
 * Base for view animations built on one nineoldandroids AnimatorSet. playOn resets the view and
 * then calls the subclass's animate, and start applies the stored duration and launches the set.
 * Interpolator, listeners and delay go straight onto the set, while duration waits in a field
 * until start.
 */
package com.lanvotec.idb.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * [动画BASE CLASS]<BR>
 */
public abstract class BaseViewAnimator {

    /*
     * 持续时长（ms）
     */
    private long duration = 1000;

    /**
     * Called by playOn after reset; BounceInAnimator adds its animators to the shared set here.
     */
    protected abstract void animate(View view);

    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * [remark]:设置动画持续时间
     */
    public BaseViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * [remark]:设置动画插值器
     */
    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    /**
     * [remark]:添加动画监听
     */
    public BaseViewAnimator addListener(AnimatorListener listener) {
        animatorSet.addListener(listener);
        return this;
    }

    public void start() {
        startAnimators();
    }

    /**
     * [设置动画延时时间]<BR>
     */
    public BaseViewAnimator setDelay(long delay) {
        getAnimatorSet().setStartDelay(delay);
        return this;
    }

    public BaseViewAnimator playOn(View view) {
        reset(view);
        animate(view);
        return this;
    }

    public void startAnimators() {
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    /**
     * Restores alpha, scale, translation and rotation to neutral so each play begins from the same
     * state, and centres the pivot: a view measured at 200 by 100 gets pivot (100, 50), while an
     * unmeasured view has size 0 and gets pivot (0, 0).
     */
    public void reset(View view) {
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotationX(view, 0);
        ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
    }
}
