/*
 * Builds one page of the home carousel. newInstance stores only the scale and the label in the
 * fragment's arguments. onCreateView reads them back to scale the page root and set the label
 * text. Because they live in the arguments bundle, the values are still there if the framework
 * recreates the fragment.
 */
package com.albenia.carbuddy.Modules.CarHome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albenia.carbuddy.R;

/**
 * One page of the home carousel: a circle menu item's label, at the page's scale.
 */
public class HomeCarouselPagerFragment extends Fragment {

	public static HomeCarouselPagerFragment newInstance(TLHomeWizardActivity context, int position,
			float scale, int circleCount, String label) {
		HomeCarouselPagerFragment fragment = new HomeCarouselPagerFragment();
		Bundle args = new Bundle();
		args.putFloat("scale", scale);
		args.putString("label", label);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the pager adds the returned page view to its container
		// itself.
		View view = inflater.inflate(R.layout.home_carousel_page, container, false);
		((HomeCarouselLinearLayout) view.findViewById(R.id.root)).setScaleBoth(getArguments().getFloat("scale"));
		((TextView) view.findViewById(R.id.circleLabel)).setText(getArguments().getString("label"));
		return view;
	}
}
