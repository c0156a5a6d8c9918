/*
 * Opens a video file address in WebviewActivity when the video cover in MoreInfoFragment is
 * tapped, passing the localized video title as "title". Unlike the ripple entries, it logs no
 * analytics event.
 */
package com.lanvotec.idb.activity.more;

import android.content.Intent;
import android.view.View;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.user.WebviewActivity;

class VideoListener implements View.OnClickListener {

    final MoreInfoFragment fragment;

    VideoListener(MoreInfoFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
	// ToWatch
	Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
	intent.putExtra("url", "http://old.appsite.example/h5/Video001.mp4");
	intent.putExtra("title", fragment.getActivity().getResources().getString(R.string.more_info_video));
	fragment.startActivity(intent);
    }
}
