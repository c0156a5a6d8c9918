/*
 * Reloads the bidding records of BiddingListActivity each time the user pulls its list to refresh,
 * and leaves all loading to the activity.
 */
package com.lanvotec.idb.activity.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BiddingListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final BiddingListActivity activity;

    BiddingListRefreshListener(BiddingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadBiddingRecords();
    }
}
