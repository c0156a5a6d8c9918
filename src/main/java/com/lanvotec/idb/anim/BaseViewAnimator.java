package com.lanvotec.idb.anim;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * [动画BASE CLASS]<BR>
 */
public abstract class BaseViewAnimator {

    /*
     * 持续时长（ms）
     */
    private long duration = 1000;

    protected abstract void animate(View view);

    private com.b.a.d animatorSet = new com.b.a.d();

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
        animatorSet.a(interpolator);
        return this;
    }

    /**
     * [remark]:添加动画监听
     */
    public BaseViewAnimator addListener(com.b.a.b listener) {
        animatorSet.a(listener);
        return this;
    }

    public void start() {
        startAnimators();
    }

    /**
     * [设置动画延时时间]<BR>
     */
    public BaseViewAnimator setDelay(long delay) {
        getAnimatorSet().b(delay);
        return this;
    }

    public BaseViewAnimator playOn(View view) {
        reset(view);
        animate(view);
        return this;
    }

    public void startAnimators() {
        animatorSet.c(duration);
        animatorSet.a();
    }

    public com.b.a.d getAnimatorSet() {
        return this.animatorSet;
    }

    public void reset(View view) {
        com.b.c.a_2.a(view, 1);
        com.b.c.a_2.g(view, 1);
        com.b.c.a_2.h(view, 1);
        com.b.c.a_2.i(view, 0);
        com.b.c.a_2.j(view, 0);
        com.b.c.a_2.d(view, 0);
        com.b.c.a_2.f(view, 0);
        com.b.c.a_2.e(view, 0);
        com.b.c.a_2.b(view, view.getMeasuredWidth() / 2.0f);
        com.b.c.a_2.c(view, view.getMeasuredHeight() / 2.0f);
    }
}
