// Stand-in for ParallaxScroll's ParallaxListView (com.nirhart.parallaxscroll.views): a plain ListView, as the app only
// calls ListView members on it.
package com.nirhart.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ParallaxListView extends ListView {

	public ParallaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
