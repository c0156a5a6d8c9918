/*
 * Opens the first find-password screen from the login screen with a reset_pw extra. It then clears
 * the phone and password fields and dismisses the loading dialog.
 */
package com.lanvotec.idb.activity.user;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码
 * */
class LogInForgotPasswordListener implements View.OnClickListener {
    final LogInActivity activity;

    LogInForgotPasswordListener(LogInActivity loginactivity) {
        this.activity = loginactivity;
    }

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, FindPasswordFirstActvity.class);
        intent.putExtra("reset_pw", "重置密码");//传入值用来判断是找回密码还是重置密码
		activity.startActivity(intent);
        // The login screen is not finished here, so clearing the fields means it shows them empty
        // when the user comes back.
        activity.phoneEdit.setText(""); // 清空文本框内容
        activity.passwordEdit.setText("");
        activity.loadingDialog.dismiss(); // 关闭提示对话框
	}
}
