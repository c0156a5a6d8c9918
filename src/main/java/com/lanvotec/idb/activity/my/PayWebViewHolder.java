/*
 * Holds a reference to the pay web view activity and nothing else.
 */
package com.lanvotec.idb.activity.my;

class PayWebViewHolder
{
  final PayWebViewActivity activity;

  PayWebViewHolder(PayWebViewActivity activity)
  {
    this.activity = activity;
  }
}
