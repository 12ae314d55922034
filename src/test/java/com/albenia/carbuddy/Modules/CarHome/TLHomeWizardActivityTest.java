/*
 * Robolectric tests of the home screen, each on a fresh activity built with setup, which runs the
 * lifecycle through resume. Carousel pages are found by fragment tag. The first test checks the
 * start page's label and the drawer's groups. The second fakes a drag of a quarter page width,
 * checks the background colour and page scales at that offset, and then jumps to page 7.
 */
package com.albenia.carbuddy.Modules.CarHome;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.albenia.carbuddy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TLHomeWizardActivityTest {
    private TLHomeWizardActivity activity;
    private String[] items;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(TLHomeWizardActivity.class).setup().get();
        items = activity.getResources().getStringArray(R.array.homeCircleMenuArray);
    }

    private View page(int position) {
        // Returns null for a page whose fragment was not created, making getView throw. Only pages
        // near the current one exist.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private String label(int position) {
        return ((TextView) page(position).findViewById(R.id.circleLabel)).getText().toString();
    }

    @Test
    public void startShowsCarouselOnFirstItemAndDrawerHeaders() {
        assertEquals(items[0], label(activity.pager.getCurrentItem()));
        ExpandableListAdapter drawer = ((ExpandableListView) activity.findViewById(R.id.drawerList)).getExpandableListAdapter();
        // The count and both end titles come from the header array resource.
        assertEquals(11, drawer.getGroupCount());
        assertEquals("MY CAR", drawer.getGroup(0));
        assertEquals("CONTACT US", drawer.getGroup(10));
    }

    @Test
    public void swipeFadesBackgroundAndScalesPages() {
        int current = activity.pager.getCurrentItem();
        assertEquals(1f, page(current).getScaleX(), 0.001f);
        int[] colors = activity.getResources().getIntArray(R.array.homeCircleColorArray);
        activity.pager.beginFakeDrag();
        // A negative x drags left, toward the next page, by a quarter width, so the page offset is
        // 0.25.
        activity.pager.fakeDragBy(-activity.pager.getWidth() / 4f);
        // The expected colour is a quarter of the way from item 0's colour to item 1's.
        assertEquals(new ArgbEvaluator().evaluate(0.25f, colors[0], colors[1]),
                ((ColorDrawable) activity.mBackground.getBackground()).getColor());
        // The current page shrinks from 1 toward 0.57: 1 - 0.43 * 0.25 = 0.8925. The next page
        // grows from 0.57 to 0.57 + 0.1075 = 0.6775 on the other axis.
        assertEquals(1f - 0.43f * 0.25f, page(current).getScaleX(), 0.001f);
        assertEquals(0.57f + 0.43f * 0.25f, page(current + 1).getScaleY(), 0.001f);
        activity.pager.endFakeDrag();

        // The jump is immediate. Idling the main looper lets the pager create page 7's fragment
        // before its label is read.
        activity.pager.setCurrentItem(7, false);
        ShadowLooper.idleMainLooper();
        assertEquals(items[2], label(7));
    }
}
