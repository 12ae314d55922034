package com.albenia.carbuddy.Modules.CarHome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A carousel page's root, scaled as the page is swiped.
 */
public class HomeCarouselLinearLayout extends LinearLayout {

	public HomeCarouselLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScaleBoth(float scale) {
		setScaleX(scale);
		setScaleY(scale);
	}
}
