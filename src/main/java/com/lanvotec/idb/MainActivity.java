/*
 * Home screen with four tabs (home, finance, mine and more), driven by a tab host whose own widget
 * is hidden and by a row of radio buttons. Checking a radio button logs an analytics event and
 * switches the tab by tag. On creation the screen registers the push registration id as an alias
 * and posts the installed version to the server under request code 101. The reply may open a
 * forced or optional update dialog; its buttons, dismiss handling and download progress live in
 * separate listener classes that read this activity's package-private fields. The back key opens
 * an exit dialog instead of closing the screen.
 */
package com.lanvotec.idb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.home.HomeFragment;
import com.lanvotec.idb.activity.more.MoreInfoFragment;
import com.lanvotec.idb.activity.my.MineFragment;
import com.lanvotec.idb.activity.project.ProductListFragment;
import com.lanvotec.idb.base.HttpUtilsHolder;
import com.lanvotec.idb.base.NetWorkActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.LogUtils;
import com.lanvotec.idb.util.UserSession;
import com.lanvotec.idb.view.AnimationTabHost;
import com.lanvotec.idb.view.material.LoadingDialog;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends NetWorkActivity implements
		CompoundButton.OnCheckedChangeListener {
	
	@ViewInject(R.id.main_tab_host)
	private AnimationTabHost tabHost;
	/**
	 * Tag of the selected tab; setupTabs, initTabSelection and onCheckedChanged use the same four
	 * tag strings, and these must stay identical.
	 */
	private String currentTag;

	@ViewInject(R.id.radio_btn_home)
	private RadioButton homeRadio;
	@ViewInject(R.id.radio_btn_financial)
	private RadioButton financeRadio;
	@ViewInject(R.id.radio_btn_mine)
	private RadioButton mineRadio;
	@ViewInject(R.id.radio_btn_more)
	private RadioButton moreRadio;

	/**
	 * The tab host receives only each fragment's class; the instances themselves go into the
	 * application's shared fragment list.
	 */
	private Fragment homeFragment;
	private Fragment financeFragment;
	private Fragment mineFragment;
	private Fragment moreFragment;

	/**
	 * These fields, like the progress views and the two flags below, are read and written directly
	 * by the listener classes in this package.
	 */
	LoadingDialog exitDialog;
	LoadingDialog updateDialog;
	View progressView;
	TextView progressText;
	ProgressBar progressBar;
	HttpUtils httpUtils = HttpUtilsHolder.getHttpUtils();

	/**
	 * forceUpdate comes from the server's reply, and downloading is set by DownloadCallback while
	 * bytes arrive. UpdateDismissListener reads both to decide what closing the update dialog
	 * does.
	 */
	boolean forceUpdate;
	boolean downloading;

	private TabHost.TabSpec createTabSpec(String tag, int titleResId,
			int drawableResId) {
		return tabHost.newTabSpec(tag).setIndicator(
				getString(titleResId), getResources().getDrawable(drawableResId));
	}

	private void initStatusBar() {
		homeRadio.setOnCheckedChangeListener(this);
		financeRadio.setOnCheckedChangeListener(this);
		mineRadio.setOnCheckedChangeListener(this);
		moreRadio.setOnCheckedChangeListener(this);
	}

	/**
	 * Called before either update download starts. Because the guide flag is reset, the next
	 * launch from the splash screen shows the guide again.
	 */
	final void clearLoginState() {
		UserSession.setToken("");
		UserSession.setUserId("");
		UserSession.setGuideShown(false);
	}

	@Override
	protected void onRequestFailure(String msg, int requestCode) {

	}

	@Override
	protected void onRequestSuccess(JSONObject jobj, int requestCode) {
		// Only request code 101, the one checkVersion uses, is handled; every other code falls to
		// default.
		switch (requestCode) {
		case 101:
			if (jobj != null && jobj.optBoolean("success")) {
				JSONObject data = jobj.optJSONObject("data");
				if (data != null) {
					String operation = data.optString("operation");
					String url = data.optString("url");
					String title = data.optString("title");
					String msg = data.optString("msg");
					String version = data.optString("version");
					// Absent keys read as empty strings. A missing url, one not starting with
					// http, or an operation that is empty or C ends here with no dialog.
					if (AppUtils.isEmpty(url) || !url.startsWith("http")) {
						return;
					}
					if (AppUtils.isEmpty(operation) || operation.equals("C")) {
						return;
					}
					// The forced dialog has one update button, no cancel button, and cannot be
					// cancelled. The flag set here makes UpdateDismissListener end every activity
					// if the dialog closes while no download is running.
					if (operation.equals("Y")) {// 强制更新
						forceUpdate = true;
						if (updateDialog != null) {
							updateDialog.setTitle(title + "(" + version + ")")
									.setMessage(msg)
									.setPositiveButton(
											getResources().getString(
													R.string.update),
											new ForceUpdateListener(this, url))
									.setCancelable(false).show();
						}
					} else if (operation.equals("N")) {// 可选更新
						// The optional dialog adds a cancel button; with forceUpdate false,
						// closing the dialog only dismisses it.
						forceUpdate = false;
						if (updateDialog != null) {
							updateDialog
									.setTitle(title + "(" + version + ")")
									.setMessage(msg)
									.setPositiveButton(
											getResources().getString(
													R.string.update),
											new OptionalUpdateListener(this,
													url))
									.setNegativeButton(
											getResources().getString(
													R.string.cancel),
											new CancelUpdateListener(this))
									.setCancelable(false).show();
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Attached to updateDialog in onCreate.
	 */
	private DialogInterface.OnDismissListener updateDismissListener = new UpdateDismissListener(this);

	private void checkVersion(String version) {
		setBodyParams(new String[] { "type", "version" }, new String[] {
				"ANDROID", version });
		sendRequest(HttpRequest.HttpMethod.POST,
				"https://203.0.113.1/getCurrertVersion.shtml", 101, false);
	}

	void downloadApk(String url) {
		if (httpUtils == null) {
			httpUtils = HttpUtilsHolder.getHttpUtils();
		}
		// A fixed file name inside apkDirectory, so every download writes to the same path.
		File apkFile = new File(AidbApplication.apkDirectory, "android_idb.apk");
		httpUtils.download(url, apkFile.getAbsolutePath(), true,
				new DownloadCallback(this, apkFile));
	}

	/**
	 * The tab widget is hidden because the radio buttons take its place. Each tab gets a tag, a
	 * title, the launcher icon as indicator, and the fragment class to show.
	 */
	private void setupTabs() {
		tabHost.setOpenAnimation(true);
		tabHost.setAnimationOrientation(1);
		tabHost.setup(this, getSupportFragmentManager(),
				R.id.fragment_container);
		tabHost.getTabWidget().setVisibility(View.GONE);
		tabHost.addTab(
				createTabSpec("home_page", R.string.home_page,
						R.drawable.ic_launcher), homeFragment.getClass(), null);
		tabHost.addTab(
				createTabSpec("financi_page", R.string.financial_page,
						R.drawable.ic_launcher), financeFragment.getClass(), null);
		tabHost.addTab(
				createTabSpec("user_page", R.string.mine_page,
						R.drawable.ic_launcher), mineFragment.getClass(), null);
		tabHost.addTab(
				createTabSpec("more_page", R.string.more_page,
						R.drawable.ic_launcher), moreFragment.getClass(), null);
	}

	private void initTabSelection() {
		currentTag = "home_page";
		// currentTag has just been set to home_page, so only the first branch runs. Checking the
		// home button fires onCheckedChanged, which switches the tab host to that tab.
		if (currentTag.equals("home_page")) {
			homeRadio.setChecked(true);
		} else if (currentTag.equals("financi_page")) {
			financeRadio.setChecked(true);
		} else if (currentTag.equals("user_page")) {
			mineRadio.setChecked(true);
		} else if (currentTag.equals("more_page")) {
			moreRadio.setChecked(true);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Calls for an unchecked button return here, so a tab switch acts once, on the newly
		// checked button.
		if (!isChecked) {
			return;
		}
		switch (buttonView.getId()) {
		case R.id.radio_btn_home:
			// Every branch logs an analytics event, records the tag, sets the same four tab
			// animations and switches by tag; the branches differ only in the event id and the
			// tag.
			MobclickAgent.onEvent(this, "4");
			currentTag = "home_page";
			tabHost.setTabAnimations(
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_enter_anim_left_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_exit_anim_left_out),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_enter_anim_right_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_exit_anim_right_out));
			tabHost.setCurrentTabByTag(currentTag);
			break;
		case R.id.radio_btn_financial:
			MobclickAgent.onEvent(this, "5");
			currentTag = "financi_page";
			tabHost.setTabAnimations(
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_enter_anim_left_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_exit_anim_left_out),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_enter_anim_right_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_exit_anim_right_out));
			tabHost.setCurrentTabByTag(currentTag);
			break;
		case R.id.radio_btn_mine:
			MobclickAgent.onEvent(this, "6");
			currentTag = "user_page";
			tabHost.setTabAnimations(
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_enter_anim_left_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_exit_anim_left_out),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_enter_anim_right_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_exit_anim_right_out));
			tabHost.setCurrentTabByTag(currentTag);
			break;
		case R.id.radio_btn_more:
			MobclickAgent.onEvent(this, "7");
			currentTag = "more_page";
			tabHost.setTabAnimations(
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_enter_anim_left_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_exit_anim_left_out),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_enter_anim_right_in),
					AnimationUtils.loadAnimation(this,
							R.anim.tabhost_menu_exit_anim_right_out));
			tabHost.setCurrentTabByTag(currentTag);
			break;
		default:
			break;
		}
	}

	private final TagAliasCallback pushCallback = new PushTagAliasCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);
		// Fills the @ViewInject fields. It must run after setContentView and before initStatusBar,
		// setupTabs and initTabSelection, which all use those views.
		ViewUtils.inject(this);
		AidbApplication.getInstance().addActivity(this);
		progressView = LayoutInflater.from(this).inflate(
				R.layout.view_update_progess_layout, null);
		progressText = (TextView) progressView
				.findViewById(R.id.textview_update_progress_title);
		progressBar = (ProgressBar) progressView
				.findViewById(R.id.progressbar_update_progress);
		updateDialog = new LoadingDialog(this);
		updateDialog.setOnDismissListener(updateDismissListener);
		exitDialog = new LoadingDialog(this);

		homeFragment = new HomeFragment();
		financeFragment = new ProductListFragment();
		mineFragment = new MineFragment();
		moreFragment = new MoreInfoFragment();
		// Inserted at positions 0 to 3 in tab order: home, finance, mine, more.
		AidbApplication.getInstance().getFragments().add(0, homeFragment);
		AidbApplication.getInstance().getFragments()
				.add(1, financeFragment);
		AidbApplication.getInstance().getFragments().add(2, mineFragment);
		AidbApplication.getInstance().getFragments().add(3, moreFragment);
		// Order matters: listeners first, then tabs, then selection. That way the check made in
		// initTabSelection already reaches a configured tab host.
		initStatusBar();
		setupTabs();
		initTabSelection();
		LogUtils.log("TAG",
				"regist=== " + JPushInterface.getRegistrationID(getApplicationContext()));
		// Uses the device's push registration id as the alias, with no tags; the result goes to
		// pushCallback.
		JPushInterface.setAliasAndTags(getApplicationContext(),
				JPushInterface.getRegistrationID(getApplicationContext()), null, pushCallback);
		checkVersion(AppUtils.getVersionName(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and shows the exit dialog; every other key goes to the
		// superclass.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitDialog != null) {
				exitDialog.setTitle(getResources().getString(R.string.prompt))
						.setMessage("")
						.setPositiveButton(
								getResources().getString(R.string.dologin_out),
								new ExitConfirmListener(this))
						.setNegativeButton(
								getResources().getString(R.string.cancel),
								new ExitCancelListener(this))
						.setOnDismissListener(new ExitDismissListener(this))
						.setCancelable(true).show();
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reads the stored tab index and replaces it with 4, which matches no case, so a stored
		// choice is applied only once. Values 0 to 3 click and check the matching radio button;
		// any other value keeps the current tab.
		int tab = UserSession.getTabIndex();
		UserSession.setTabIndex(4);
		switch (tab) {
		case 0:
			homeRadio.performClick();
			homeRadio.setChecked(true);
			break;
		case 1:
			financeRadio.performClick();
			financeRadio.setChecked(true);
			break;
		case 2:
			mineRadio.performClick();
			mineRadio.setChecked(true);
			break;
		case 3:
			moreRadio.performClick();
			moreRadio.setChecked(true);
			break;
		default:
			break;
		}
	}
}
