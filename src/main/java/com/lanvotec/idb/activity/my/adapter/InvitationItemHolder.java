/*
 * Views of one invite-record row, injected by xUtils from the annotated ids. detailText uses the
 * create_time_text id and receives the record's creation time.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;

class InvitationItemHolder {

    @ViewInject(R.id.invitation_item_title_text) TextView titleText;
    @ViewInject(R.id.create_time_text) TextView detailText;
    @ViewInject(R.id.invitation_item_value_text) TextView valueText;
}
