/*
 * Toggles whether the login password field shows its text, driven by a checkbox. Checked shows
 * plain text, unchecked masks it, and in both cases the cursor is then moved to the end.
 */
package com.lanvotec.idb.activity.user;

import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * 密码是否可见
 */
class LogInPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LogInActivity activity;

    LogInPasswordVisibilityListener(LogInActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // HideReturnsTransformationMethod displays the characters as typed;
        // PasswordTransformationMethod replaces them with dots.
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Setting a new transformation method can move the cursor, so the selection is put back at
        // the text length.
        Editable pwd = activity.passwordEdit.getText(); //获得密码框里的内容（类型为Editable type）
        int pwdPosition = activity.passwordEdit.length();//获得密码框里文本的总长度
        Selection.setSelection(pwd, pwdPosition); //把前面获得的内容和总长度赋回给密码框（实现光标在最后的功能）
    }
}
