/*
 * Copies the tapped branch suggestion into the branch field and places the cursor after its last
 * character.
 */
package com.lanvotec.idb.activity.my;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    private final WithdrawCashActivity activity;

    SuggestionItemClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens unless the adapter exists and branchNames has at least one entry.
        if (null != activity.branchAdapter && null != activity.branchNames && activity.branchNames.size() > 0) {
            activity.branchInput.setText((CharSequence) activity.branchAdapter.getItem(position));
            activity.branchInput.setSelection(activity.branchInput.getText().length());
        }
    }
}
