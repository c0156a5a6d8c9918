/*
 * First step of changing the phone number, in which the user confirms the current number with an
 * SMS code. onCreate prefills and locks the number when a non-empty "phone" extra arrives, wires
 * the send-code button and the ripple submit view to listener objects, and creates the SMS
 * handler. It also registers an SMS broadcast receiver that stays registered until onDestroy.
 * Request 4008 answers a code send and starts a countdown of 60 on success. Request 4009 answers
 * the code check and, on success, opens ModifyMobileEnsureActivity with the code and the old
 * number.
 */
package com.lanvotec.idb.activity.my;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvotec.idb.AidbApplication;
import com.lanvotec.idb.R;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

import org.json.JSONObject;

/**
 * 修改手机号--验证原手机号
 * 
 * 
 */
public class ModifyMobileActivity extends NetWorkActivity {

    @ViewInject(R.id.et_modify_mobile)
    EditText phoneEdit;
    @ViewInject(R.id.et_modify_code)
    EditText codeEdit;
    @ViewInject(R.id.btn_modify_submit)
    Button submitButton;
    @ViewInject(R.id.ripple_modify_submit)
    private RippleView rippleView;

    // 验证码刷新Handler
    Handler smsHandler;
    // 下个页面需要的参数
    String oldMobile;
    /**
     * Package-private, so other classes in this package can set it. The 4009 success branch
     * forwards both values under "indentify_code" and "old_mobile", the exact keys the next screen
     * reads.
     */
    String identifyCode;

    // 监听短信的广播
    private IntentFilter smsFilter;
    private BroadcastReceiver smsReceiver;

    // Default Overrides
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile);
        ViewUtils.inject(this);

        AidbApplication.getInstance().addActivity(this);
        setLeftIcon(true, R.drawable.back);
        setLeftText(true, getResources().getString(R.string.back));
        setTitle(true, getResources().getString(R.string.authentication_phone));

        String mobile = getIntent().getStringExtra("phone");
        if (!AppUtils.isEmpty(mobile)) {
            phoneEdit.setText(mobile);
            // A number passed in by the caller is shown but cannot be edited.
            phoneEdit.setFocusable(false);
        }
        rippleView.setOnRippleCompleteListener(rippleListener);
        submitButton.setOnClickListener(clickListener);

        // Created with this activity so that the handler can reach its views.
        smsHandler = new SmsCodeHandler(this);

        initSmsReceiver();
        // Registered here and unregistered in onDestroy; the pair must stay matched, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    @OnClick(R.id.ib_back)
    public void onBack(View v) {
        MobclickAgent.onEvent(ModifyMobileActivity.this, "59");
        finish();
    }

    @Override
    protected void onRequestSuccess(JSONObject jResult, int reqCode) {
        switch (reqCode) {
        // 发送校验手机验证码
            case 4008:
                if (null != jResult) {
                    boolean result = jResult.optBoolean("success");
                    // The server message is shown whether or not the call succeeded.
                    AppUtils.showToast(this, jResult.optString("message"));

                    if (result) {
                        // The countdown starts only after a successful send, so a failed send can
                        // be retried at once.
                        new ModifyMobileCountdownTimer(this, 60).start();
                    }
                }
                break;
            // 检验校验码
            case 4009:
                if (null != jResult) {
                    boolean result = jResult.optBoolean("success");
                    AppUtils.showToast(this, jResult.optString("message"));

                    if (result) {
                        Intent intent = new Intent(ModifyMobileActivity.this, ModifyMobileEnsureActivity.class);
                        intent.putExtra("indentify_code", identifyCode);
                        intent.putExtra("old_mobile", oldMobile);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestFailure(String errorMsg, int reqCode) {
        // Only the two codes this screen sends get a toast; any other code fails silently.
        switch (reqCode) {
            case 4008:
            case 4009:
                AppUtils.showToast(this, errorMsg);
                break;
            default:
        }
    }

    private void initSmsReceiver() {
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Highest possible priority, so among ordered receivers for incoming SMS this one is
        // reached first.
        smsFilter.setPriority(Integer.MAX_VALUE);

        smsReceiver = new ModifyMobileSmsReceiver(this);
    }

    /**
     * Sends the investor id, the type "RE_MOBILE" and the entered code; the reply comes back as
     * 4009.
     */
    void checkCaptchaCode(String mobile, String smsCaptchaCode) {
        setBodyParams(new String[] { "investorId", "smsCaptchaCodeType", "smsCaptchaCode" }, new String[] {
                UserSession.getInvestorId(), "RE_MOBILE", smsCaptchaCode });
        sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/ana/checkCaptchaCode.shtml",
                4009, true);
    }

    /**
     * Field initializers run at construction, before onCreate, so these listeners already exist
     * when onCreate attaches them, even though they are declared last.
     */
    private View.OnClickListener clickListener = new CaptchaClickListener(this);

    private RippleCompleteListener rippleListener = new ModifyMobileVerifyListener(this);
}
