/*
 * Caches a bidding record row's four text views for reuse.
 */
package com.lanvotec.idb.activity.project.adapter;

import android.widget.TextView;

class InvestRecordViewHolder
{
	TextView firstPartText;
	TextView secondPartText;
	TextView labelText;
	TextView valueText;
}
