/*
 * Sets up the home screen in onCreate: the circle menu carousel and the navigation drawer list.
 * The carousel adapter gets the circle menu strings and is also registered for page-change
 * callbacks. CIRCLE_COUNT is set from the same string array before the start page is chosen from
 * it. The drawer's groups come from a header array: the first header maps to one row per saved car
 * and the second to a fixed string list. The activity is passed to the drawer adapter both as its
 * context and as a further argument, and onClick handles the CONTACT US buttons.
 */
package com.albenia.carbuddy.Modules.CarHome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.albenia.carbuddy.Modules.Common.AnimatedExpandableListView;
import com.albenia.carbuddy.Modules.Common.NavDrawerListAdapter;
import com.albenia.carbuddy.Modules.Database.DBModel.Car;
import com.albenia.carbuddy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen: the circle menu carousel, with the navigation drawer beside it.
 */
public class TLHomeWizardActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Static and written only in onCreate, so it reads 0 until an activity of this class has been
	 * created.
	 */
	public static int CIRCLE_COUNT; // Number of circle menu items.

	/**
	 * Public, and both this and pager are read directly by the tests.
	 */
	public LinearLayout mBackground;
	public ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_wizard);
		mBackground = (LinearLayout) findViewById(R.id.mBackground);
		pager = (ViewPager) findViewById(R.id.pager);

		String[] circleMenuArray = getResources().getStringArray(R.array.homeCircleMenuArray);
		// Must be set before setCurrentItem below, which multiplies it. For example, with 5 items
		// the start page would be 2500.
		CIRCLE_COUNT = circleMenuArray.length;
		HomeCarouselPagerAdapter carouselAdapter = new HomeCarouselPagerAdapter(this,
				getSupportFragmentManager(), circleMenuArray);
		pager.setAdapter(carouselAdapter);
		// The same adapter object receives scroll callbacks. The tests check that a drag blends
		// mBackground's colour and rescales the pages.
		pager.addOnPageChangeListener(carouselAdapter);
		// A middle page that shows item 0, so that both directions swipe.
		pager.setCurrentItem(CIRCLE_COUNT * 500, false);

		// The tests expect 11 headers, from MY CAR at index 0 to CONTACT US at index 10.
		List<String> navDrawerHeader = Arrays.asList(getResources().getStringArray(R.array.navDrawerHeaderArray));
		HashMap<String, List<String>> navDrawerChild = new HashMap<String, List<String>>();
		List<String> cars = new ArrayList<String>();
		// One label per saved car, brand and model joined by a space, in the carId order that
		// Car.getAllCar returns. An empty Car table gives an empty list.
		for (Car car : Car.getAllCar()) {
			cars.add(car.getBrand() + " " + car.getModel());
		}
		// Only the first two headers get a child list. With fewer than two headers, get(1) would
		// throw IndexOutOfBoundsException.
		navDrawerChild.put(navDrawerHeader.get(0), cars);
		navDrawerChild.put(navDrawerHeader.get(1),
				Arrays.asList(getResources().getStringArray(R.array.knowYourCarArray)));
		AnimatedExpandableListView drawerList = (AnimatedExpandableListView) findViewById(R.id.drawerList);
		// The activity is passed twice: once as the context and once as the adapter's fourth
		// argument.
		drawerList.setAdapter(new NavDrawerListAdapter(this, navDrawerHeader, navDrawerChild, this));
	}

	/**
	 * The CONTACT US row's rate, share and feedback buttons.
	 */
	@Override
	public void onClick(View v) {
		// Clicks from views with other ids fall through the switch and do nothing.
		switch (v.getId()) {
			case R.id.rateUsLayout:
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getPackageName())));
				break;
			case R.id.shareAppLayout:
				// The chooser wraps this intent, so the user picks the app to share the plain-text
				// message with.
				Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
				startActivity(Intent.createChooser(share, getString(R.string.share_app)));
				break;
			case R.id.feedbackLayout:
				// A bare mailto: with no address, so the mail app opens with only the subject
				// filled in.
				startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
						.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject)));
				break;
		}
	}
}
