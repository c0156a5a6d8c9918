/*
 * Holds a row's icon, title, subtitle and RippleView. With no @ViewInject ids, its fields must be
 * assigned directly.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvotec.idb.view.material.RippleView;

class IconTitleViewHolder {
	ImageView icon;
	TextView titleView;
	TextView subtitleView;
	RippleView rippleView;
}
