/*
 * Keeps the session values in one private SharedPreferences file and reads and writes them through
 * static methods. init must run before any getter or setter, because all of them go through the
 * prefs field it sets. It takes the preferences from the application context, so no activity is
 * kept alive by this field.
 */
package com.lanvotec.idb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored session. The investor id is one value behind getInvestorId/getUserId and their
 * setters; the login token is one value behind setXcode, setToken/getToken and
 * setLoginToken/getLoginToken.
 */
public class UserSession {

	private static final String PREFS = "user_session";
	private static final String KEY_INVESTOR_ID = "investor_id";
	private static final String KEY_TOKEN = "login_token";
	private static final String KEY_GUIDE_SHOWN = "guide_shown";
	private static final String KEY_TAB_INDEX = "tab_index";
	private static final String KEY_LOGIN_STATUS = "login_status";

	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String getString(String key) {
		// An absent key gives "", never null. For example, with no token stored, getLoginToken
		// returns "", so callers test for emptiness.
		return prefs.getString(key, "");
	}

	private static void putString(String key, String value) {
		// apply returns before the disk write finishes, but a read straight after it already sees
		// the new value.
		prefs.edit().putString(key, value).apply();
	}

	public static String getInvestorId() {
		return getString(KEY_INVESTOR_ID);
	}

	public static void setInvestorId(String investorId) {
		putString(KEY_INVESTOR_ID, investorId);
	}

	public static String getUserId() {
		return getInvestorId();
	}

	public static void setUserId(String userId) {
		setInvestorId(userId);
	}

	public static String getToken() {
		return getString(KEY_TOKEN);
	}

	public static void setToken(String token) {
		putString(KEY_TOKEN, token);
	}

	public static String getLoginToken() {
		return getToken();
	}

	public static void setLoginToken(String token) {
		setToken(token);
	}

	public static void setXcode(String xcode) {
		setToken(xcode);
	}

	public static boolean isGuideShown() {
		return prefs.getBoolean(KEY_GUIDE_SHOWN, false);
	}

	public static void setGuideShown(boolean shown) {
		prefs.edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
	}

	/** Tab MainActivity selects on its next onStart (0..3); 4 selects none. */
	public static int getTabIndex() {
		return prefs.getInt(KEY_TAB_INDEX, 4);
	}

	public static void setTabIndex(int index) {
		prefs.edit().putInt(KEY_TAB_INDEX, index).apply();
	}

	public static void setLoginStatus(int status) {
		prefs.edit().putInt(KEY_LOGIN_STATUS, status).apply();
	}
}
