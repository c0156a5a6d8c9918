/*
 * After the register button's ripple ends, records an analytics event, opens the first
 * registration screen and finishes the login screen.
 */
package com.lanvotec.idb.activity.user;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

/**
 * 注册立即响应
 * */
class LogInRegisterListener implements RippleCompleteListener {
    final LogInActivity activity;

    LogInRegisterListener(LogInActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // 统计次数
        MobclickAgent.onEvent(activity, "27");
        // Navigation runs in the ripple-complete callback rather than on the press itself.
        Intent intent = new Intent(activity, RegisterFirstActivity.class);
        activity.startActivity(intent);
        activity.finish(); // 关闭当前的Activity
    }
}
