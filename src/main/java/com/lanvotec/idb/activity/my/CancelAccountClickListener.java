/*
 * Records an analytics event, then posts the investor id from UserSession to the account-cancel
 * endpoint through MineFragment's request helpers. The call is tagged with request code 2004.
 */
package com.lanvotec.idb.activity.my;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lanvotec.idb.util.UserSession;

class CancelAccountClickListener implements View.OnClickListener {
    private final MineFragment fragment;

    CancelAccountClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "46");
        fragment.setBodyParams(new String[]{"investorId"}, new String[]{UserSession.getInvestorId()});
        fragment.sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/investor/cancelAccount.shtml", 2004, true);
    }
}
