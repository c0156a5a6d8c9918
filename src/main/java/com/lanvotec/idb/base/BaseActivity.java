package com.lanvotec.idb.base;

import android.support.v4.app.FragmentActivity;

/**
 * Common superclass of the app's activities.
 */
public class BaseActivity extends FragmentActivity {
}
