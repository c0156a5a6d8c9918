/*
 * Routes a tap on the "mine" menu by item id. Without a stored investor id and token, every tap
 * opens the login screen. Otherwise each id logs its analytics event and then either opens a
 * screen, passing the item's title from menuTitles as "title_name", or asks the fragment to load
 * investor data.
 */
package com.lanvotec.idb.activity.my;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.activity.my.adapter.OnSelectListener;
import com.lanvotec.idb.activity.my.invitation.MyInvitationActivity;
import com.lanvotec.idb.activity.user.LogInActivity;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.util.UserSession;

class MineMenuItemListener implements OnSelectListener {
    private final MineFragment fragment;

    MineMenuItemListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int id) {
        // Both the investor id and the token must be non-empty; if either is missing, the user is
        // sent to log in whichever item was tapped.
        if (AppUtils.isEmpty(UserSession.getInvestorId()) || AppUtils.isEmpty(UserSession.getToken())) {
            Intent toLoginIntent = new Intent(fragment.getActivity(), LogInActivity.class);
            fragment.startActivity(toLoginIntent);
        } else {
            Intent intent;
            // The id also indexes menuTitles, so for the screen-opening cases it must stay within
            // that array. Ids outside 0 to 8 match no case and do nothing.
            switch (id) {
                case 0:
                    MobclickAgent.onEvent(fragment.getActivity(), "47");
                    intent = new Intent(fragment.getActivity(), InvestDescActivity.class);
                    intent.putExtra("title_name", fragment.menuTitles[id]);
                    fragment.startActivity(intent);
                    break;
                case 1:
                    MobclickAgent.onEvent(fragment.getActivity(), "48");
                    // Ids 1 and 2 open no screen here; they call loadInvestor with the codes 2005
                    // and 2006 instead of starting an activity.
                    fragment.loadInvestor(2005);
                    break;
                case 2:
                    MobclickAgent.onEvent(fragment.getActivity(), "49");
                    fragment.loadInvestor(2006);
                    break;
                case 3:
                    MobclickAgent.onEvent(fragment.getActivity(), "50");
                    intent = new Intent(fragment.getActivity(), BiddingListActivity.class);
                    intent.putExtra("title_name", fragment.menuTitles[id]);
                    fragment.startActivity(intent);
                    break;
                case 4:
                    MobclickAgent.onEvent(fragment.getActivity(), "51");
                    intent = new Intent(fragment.getActivity(), AccountLogActivity.class);
                    intent.putExtra("title_name", fragment.menuTitles[id]);
                    fragment.startActivity(intent);
                    break;
                case 5:
                    // Item 5 is the only case that logs no analytics event.
                    intent = new Intent(fragment.getActivity(), MyInvitationActivity.class);
                    intent.putExtra("title_name", fragment.menuTitles[id]);
                    fragment.startActivity(intent);
                    break;
                case 6:
                    MobclickAgent.onEvent(fragment.getActivity(), "53");
                    intent = new Intent(fragment.getActivity(), CouponListActivity.class);
                    intent.putExtra("title_name", fragment.menuTitles[id]);
                    fragment.startActivity(intent);
                    break;
                case 7:
                    MobclickAgent.onEvent(fragment.getActivity(), "54");
                    intent = new Intent(fragment.getActivity(), AuthInvestorInfoActivity.class);
                    intent.putExtra("title_name", fragment.menuTitles[id]);
                    fragment.startActivity(intent);
                    break;
                case 8:
                    MobclickAgent.onEvent(fragment.getActivity(), "55");
                    intent = new Intent(fragment.getActivity(), ModifypwEnsureActivity.class);
                    intent.putExtra("title_name", fragment.menuTitles[id]);
                    fragment.startActivity(intent);
                    break;
            }
        }
    }
}
