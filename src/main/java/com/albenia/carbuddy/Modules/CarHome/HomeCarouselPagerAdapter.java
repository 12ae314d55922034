/*
 * Backs a ViewPager carousel of many fragment pages that cycle through the menu labels. As the
 * pager's scroll listener, it also recolors the shared background layout and scales the page views
 * during a swipe. Page positions wrap modulo the label count to pick labels and colors. Page views
 * are found through the tag the fragment pager gives each fragment, built from the pager's id and
 * the position.
 */
package com.albenia.carbuddy.Modules.CarHome;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.albenia.carbuddy.R;

import java.util.ArrayList;
import java.util.List;

public class HomeCarouselPagerAdapter extends
		FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
	private static final int DEFAULT_CIRCLE_COUNT = 5; // Number of circles or
														// primary items in
														// circle.

	private List<Integer> colorArray = new ArrayList<Integer>();

	private TLHomeWizardActivity context;
	private LinearLayout mMainLayout;
	private int circleCount;
	private FragmentManager fm;
	private String[] circleMenuArray;
	private String TAG = this.getClass().getSimpleName();
	private ArgbEvaluator argbEvaluator;

	public HomeCarouselPagerAdapter(TLHomeWizardActivity context,
			FragmentManager fm, String[] circleMenuArray) {
		super(fm);
		this.fm = fm;
		this.context = context;
		this.mMainLayout = context.mBackground;
		this.circleMenuArray = circleMenuArray;
		this.circleCount = circleMenuArray.length;
		// Colors are read from the resource array only when there is at least one label; with
		// none, the loop below adds nothing.
		int[] colors = new int[circleCount];
		if (colors.length > 0) {
			colors = context.getResources().getIntArray(R.array.homeCircleColorArray);
		}
		for (int i = 0; i < circleCount; i++) {
			if (i <= circleCount)
				colorArray.add(colors[i]);
			else
				colorArray.add(colors[circleCount - 6]);
		}
		argbEvaluator = new ArgbEvaluator();
		ValueAnimator mColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorArray);
		mColorAnimation.setDuration((circleCount - 1) * 10000000000L);
		mColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				mMainLayout.setBackgroundColor(((Integer)animator.getAnimatedValue()).intValue());
			}

		});
	}

	@Override
	public int getCount() {
		// The count is many times the circle count, so swiping appears to loop; getItem maps each
		// position back onto a label by modulo.
		return TLHomeWizardActivity.CIRCLE_COUNT * 1000;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		int nextPointer = position + 1;
		// Blends the two neighbouring colors by the scroll offset; e.g. with 5 labels, position 9
		// at offset 0.5 mixes colors 4 and 0 halfway.
		mMainLayout.setBackgroundColor((Integer) argbEvaluator.evaluate(
				positionOffset,
				colorArray.get(position % circleCount),
				colorArray.get((position + 1) % circleCount)));
		// The current page shrinks from 1 to 0.57 while the next grows from 0.57 to 1, so at
		// offset 0.5 both are at 0.785.
		try {
			if (getRootView(position) != null) {
				HomeCarouselLinearLayout cur = (HomeCarouselLinearLayout) getRootView(position);
				if (cur != null)
					cur.setScaleBoth(1f - 0.43f * positionOffset);
			}
			if (getRootView(nextPointer) != null) {
				HomeCarouselLinearLayout next = (HomeCarouselLinearLayout) getRootView(nextPointer);
				if (next != null)
					next.setScaleBoth(0.57f + 0.43f * positionOffset);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public Fragment getItem(int position) {
		// Each fragment starts at scale 0.57, the size a page has when it is not centred.
		return HomeCarouselPagerFragment.newInstance(context, position, 0.57f,
				circleCount, circleMenuArray[position % circleCount]);
	}

	private String getFragmentTag(int position) {
		return "android:switcher:" + context.pager.getId() + ":" + position;
	}

	/**
	 * Returns null when the fragment for that position has not been created or has no view, so
	 * scaling skips pages not yet built.
	 */
	private View getRootView(int position) {
		if (fm == null || position < 0)
			return null;
		Fragment frag = fm.findFragmentByTag(getFragmentTag(position));
		if (frag != null && frag.getView() != null)
			return frag.getView().findViewById(R.id.root);
		else
			return null;
	}
}
