/*
 * Tests TLUtility's two layout helpers on plain Views with chosen ids, so that rule targets can be
 * checked by their id values.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TLUtilityTest {

    /**
     * setRelativeLayoutMargins stores a target view's id in its rule, which is why ids 11 to 14
     * appear in the rules array.
     */
    private View view(int id) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(id);
        return view;
    }

    @Test
    public void setLayoutParamsKeepsADimensionGivenAsZero() {
        View view = view(1);
        // Params are set first because setLayoutParams edits the view's existing params.
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 20));
        TLUtility.setLayoutParams(view, 0, 30);
        assertEquals(10, view.getLayoutParams().width);
        assertEquals(30, view.getLayoutParams().height);
        TLUtility.setLayoutParams(view, 40, 0);
        assertEquals(40, view.getLayoutParams().width);
        assertEquals(30, view.getLayoutParams().height);
    }

    @Test
    public void setRelativeLayoutMarginsMapsEachFlagAndViewToItsRule() {
        View view = view(1);
        // Flags in order: parent left on, top off, right on, bottom off, center vertical on,
        // center horizontal off. Then the above, below, right-of and left-of views.
        TLUtility.setRelativeLayoutMargins(view, 50, 60, 1, 2, 3, 4, true, false, true, false, true, false,
                view(11), view(12), view(13), view(14));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertArrayEquals(new int[]{50, 60, 1, 2, 3, 4}, new int[]{params.width, params.height,
                params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin});
        // getRules holds one slot per rule: TRUE for a set flag, 0 for an unset one, and the
        // anchor's id for relative placements.
        int[] rules = params.getRules();
        int on = RelativeLayout.TRUE;
        assertArrayEquals(new int[]{on, 0, on, 0, on, 0, 11, 12, 13, 14}, new int[]{
                rules[RelativeLayout.ALIGN_PARENT_LEFT], rules[RelativeLayout.ALIGN_PARENT_TOP],
                rules[RelativeLayout.ALIGN_PARENT_RIGHT], rules[RelativeLayout.ALIGN_PARENT_BOTTOM],
                rules[RelativeLayout.CENTER_VERTICAL], rules[RelativeLayout.CENTER_HORIZONTAL],
                rules[RelativeLayout.ABOVE], rules[RelativeLayout.BELOW],
                rules[RelativeLayout.RIGHT_OF], rules[RelativeLayout.LEFT_OF]});
    }
}
