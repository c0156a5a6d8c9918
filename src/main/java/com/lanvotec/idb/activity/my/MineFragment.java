/*
 * Account home page that shows a nickname, level and avatar, an asset summary, and a grid of nine
 * menu items, and that drives the logout, charge and withdraw flows. onStart checks whether the
 * session holds both an investor id and a login token, then either loads the assets or zeroes them
 * and hides the summary. Each request passes a code to sendRequest, and onRequestSuccess switches
 * on that code. Code 2003 fills the summary, 2004 clears the session after logout, and 2005 and
 * 2006 send the user either to real-name authentication or to the charge or withdraw screen. The
 * last AccountSummary received supplies the free balance passed along.
 */
package com.lanvotec.idb.activity.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.MenuAdapter;
import com.lanvotec.idb.activity.my.adapter.OnSelectListener;
import com.lanvotec.idb.activity.my.bean.AccountSummary;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.base.NetWorkFragment;
import com.lanvotec.idb.custom.MyGridView;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 我的
 * 
 */
public class MineFragment extends NetWorkFragment {
    @ViewInject(R.id.tv_nick)
    private TextView nameView;

    @ViewInject(R.id.tv_level)
    private TextView levelView;

    @ViewInject(R.id.iv_avatar)
    private ImageView avatarView;

    // 资产统计区域
    @ViewInject(R.id.layout_summary)
    private LinearLayout statsLayout;
    @ViewInject(R.id.tv_asset_year)
    private TextView receivedInterestView;
    @ViewInject(R.id.tv_asset_cash)
    private TextView totalAssetsView;
    @ViewInject(R.id.tv_asset_total)
    private TextView receivableView;
    @ViewInject(R.id.tv_asset_store)
    private TextView balanceView;

    // 九宫格导航
    @ViewInject(R.id.grid_menu)
    private MyGridView menuGrid;
    private MenuAdapter menuAdapter;
    /**
     * Parallel with menuTitles: both arrays have nine entries and MenuAdapter gets both, so an
     * item added to one must go into the other at the same index.
     */
    private int[] menuIcons = { R.drawable.my_asset, R.drawable.my_charge, R.drawable.my_withdraw,
            R.drawable.my_invite_record, R.drawable.my_cash_detail, R.drawable.my_invite,
            R.drawable.my_coupon, R.drawable.my_identify_info, R.drawable.my_modify_password };
    String[] menuTitles = { "投资明细", "充值", "提现", "投标记录", "资金记录", "邀请", "优惠券", "认证信息", "密码修改" };

    /**
     * Last summary from request 2003; it stays null until that reply arrives, which is why the
     * charge and withdraw branches test it before reading the free balance.
     */
    private AccountSummary assetStats;
    /**
     * The pattern "0.00" always prints two decimals and at least one integer digit, with no
     * grouping: 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Built with a reference to this fragment; menu selections reach it only after onCreate passes
     * it to MenuAdapter.setListener.
     */
    private OnSelectListener adapterClickListener = new MineMenuItemListener(this);

    private View.OnClickListener layoutClickListener = new MineSummaryClickListener(this);

    // ---------------------------------------- Override Methods-------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placeholder nickname, level and avatar from resources; nothing else in this class writes
        // these three views.
        MineFragment.this.nameView.setText(activity.getResources().getString(R.string.common_name));
        MineFragment.this.nameView.setVisibility(View.VISIBLE);
        MineFragment.this.levelView.setText(getResources().getString(R.string.common_level));
        MineFragment.this.levelView.setVisibility(View.VISIBLE);
        MineFragment.this.avatarView.setBackgroundResource(R.drawable.common_default_avatar);
        MineFragment.this.avatarView.setVisibility(View.VISIBLE);

        // The summary area and the logout button get their click handlers here; the logout handler
        // is built around this fragment.
        findView(R.id.layout_summary).setOnClickListener(layoutClickListener);
        findView(R.id.btn_logout).setOnClickListener(new CancelAccountClickListener(this));
        menuAdapter = new MenuAdapter(getActivity(), menuIcons, menuTitles);
        menuGrid.setAdapter(menuAdapter);
        menuAdapter.setListener(adapterClickListener);

        // A missing investor id or token counts as logged out and opens the login screen on top,
        // while this fragment stays in place.
        if (AppUtils.isEmpty(UserSession.getInvestorId()) || AppUtils.isEmpty(UserSession.getLoginToken())) {
            startActivity(new Intent(getActivity(), LogInActivity.class));
        }

    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    };

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so coming back from the login screen shows and refreshes the
        // summary without recreating the fragment.
        if (AppUtils.isEmpty(UserSession.getLoginToken()) || AppUtils.isEmpty(UserSession.getInvestorId())) {
            statsLayout.setVisibility(View.GONE);
            resetAssets();
        } else {
            statsLayout.setVisibility(View.VISIBLE);
            loadAssets();
        }
    }

    @TargetApi(11)
    @Override
    protected void onRequestSuccess(JSONObject jResult, int requestCode) {
        // Request codes match those passed to sendRequest: 2003 from loadAssets, 2005 and 2006
        // through loadInvestor, and 2004 for logout.
        switch (requestCode) {
        // 资产统计
            case 2003:
                if (null != jResult) {
                    // optBoolean returns false when "success" is missing, so a malformed reply
                    // zeroes the display instead of throwing.
                    boolean result = jResult.optBoolean("success");
                    if (result) {
                        assetStats = new AccountSummary(jResult);
                        showAssets(assetStats);
                    } else {
                        resetAssets();
                    }
                }
                break;
            // 退出登录
            case 2004:
                // Only a reply with success set to true logs out; otherwise the session and the
                // screen stay unchanged.
                if (null != jResult && jResult.optBoolean("success")) {
                    resetAssets();
                    AppUtils.showToast(getActivity(), "您已退出！");
                    statsLayout.setVisibility(View.GONE);
                    // Clearing both session values makes the next onStart take the logged-out
                    // branch.
                    UserSession.setLoginToken("");
                    UserSession.setInvestorId("");
                    // Resets the push alias to empty and passes null tags, so this device's pushes
                    // no longer carry the old investor's alias.
                    JPushInterface.setAliasAndTags(getActivity().getApplicationContext(), "", null, null);
                    startActivity(new Intent(getActivity(), LogInActivity.class));
                }
                break;
            // 充值
            case 2005:
                if (null != jResult) {
                    String name = jResult.optString("name");
                    String idNo = jResult.optString("idNo");
                    // An empty name or ID number means real-name authentication is not done. The
                    // auth screen then gets the free balance and, under "forward_key", a class
                    // name built from the app package name plus a fixed suffix, naming the screen
                    // to open next.
                    if (AppUtils.isEmpty(name) || AppUtils.isEmpty(idNo)) {
                        Intent intent = new Intent(getActivity(), AuthRealNameActivity.class);//未认证
                        intent.putExtra("paramer",
                                assetStats != null ? assetStats.getFreeBalance() : 0.0D);
                        intent.putExtra("forward_key", getActivity().getPackageName()
                                + ".activity.my.ChargeAccountActivity");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ChargeAccountActivity.class);
                        intent.putExtra("paramer",
                                assetStats != null ? assetStats.getFreeBalance() : 0.0D);
                        startActivity(intent);
                    }
                }
                break;
            // 提现
            case 2006:
                if (null != jResult) {
                    String name = jResult.optString("name");
                    String idNo = jResult.optString("idNo");

                    if (AppUtils.isEmpty(name) || AppUtils.isEmpty(idNo)) {
                        Intent intent = new Intent(getActivity(), AuthRealNameActivity.class);
                        intent.putExtra("paramer",
                                assetStats != null ? assetStats.getFreeBalance() : 0.0D);
                        intent.putExtra("forward_key", getActivity().getPackageName()
                                + ".activity.my.WithdrawCashActivity");
                        startActivity(intent);
                    } else if (assetStats != null) {
                        Intent intent = new Intent(getActivity(), WithdrawCashActivity.class);
                        intent.putExtra("paramer", assetStats.getFreeBalance());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestFailure(String errorMsg, int requestCode) {
        // Every failed request, whatever its code, just shows the error text.
        AppUtils.showToast(getActivity(), errorMsg);
    }

    // ---------------------------------------- Private Methods-------------------------------------------

    private void loadAssets() {
        // Only the investor id is sent; the reply comes back under code 2003.
        setBodyParams(new String[] { "investorId" }, new String[] { UserSession.getInvestorId() });
        sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/investor/getInvestorAssetStats.shtml",
                2003, false);
    }

    private void showAssets(AccountSummary stats) {
        if (stats != null) {
            // Each value goes through moneyFormat; the receivable shows interest plus principal,
            // so 120.5 plus 1000 prints "1120.50".
            receivedInterestView.setText("" + moneyFormat.format(stats.getInterestReceived()));
            totalAssetsView.setText("" + moneyFormat.format(stats.getTotalAsset()));
            receivableView.setText(""
                    + moneyFormat.format(stats.getInterestReceivable() + stats.getPrincipalReceivable()));
            balanceView.setText("" + moneyFormat.format(stats.getBalance()));

            // 更新九宫格内的卡片数量
            menuAdapter.setCardInfo(moneyFormat.format(stats.getFreeBalance()), stats.getGiftNum());
        }
    }

    /**
     * 获取投资人信息，按结果跳转页面
     */
    final void loadInvestor(int reqCode) {
        // The reply is handled in onRequestSuccess under the caller's reqCode; only 2005 and 2006
        // are acted on there.
        setBodyParams(new String[] { "investorId" }, new String[] { UserSession.getInvestorId() });
        sendRequest(HttpRequest.HttpMethod.POST, "https://203.0.113.10/investor/getInvestor.shtml", reqCode, true);
    }

    private void resetAssets() {
        // Writes the same text the formatter would give for zero and sets zero cards, so a
        // logged-out or failed state looks like an empty account.
        receivedInterestView.setText("0.00");
        totalAssetsView.setText("0.00");
        receivableView.setText("0.00");
        balanceView.setText("0.00");

        // 更新九宫格内的卡片数量
        menuAdapter.setCardInfo("0.00", 0);
    }
}
