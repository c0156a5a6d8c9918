/*
 * Views of one invitation row. xUtils ViewUtils.inject fills them from the ids in the ViewInject
 * annotations, and InvitationAdapter caches the holder in the row tag.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;

class InvitationHolder {

    @ViewInject(R.id.create_time_text) TextView createTimeText;
    @ViewInject(R.id.invite_rate_text) TextView inviteRateText;
    @ViewInject(R.id.invited_rate_text) TextView invitedRateText;
    @ViewInject(R.id.r_loginname) TextView rLoginNameText;
}
