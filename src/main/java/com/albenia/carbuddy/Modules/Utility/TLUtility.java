/*
 * Static helpers for screen size, view sizing and the app's edition. The two screen methods read
 * the default display's metrics in pixels. Of the two layout methods, one edits the params a view
 * already has and the other replaces them with new RelativeLayout params. getAppType reads a
 * string resource through MyCarApplication's instance, so it works only after that application's
 * onCreate has run.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.R;

public class TLUtility {

    public static int getDeviceScreenHight(Activity activity) {
        // A fresh object filled by getMetrics; the returned sizes are in pixels, not dp.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getDeviceScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Sets the size of the view's own layout params; 0 keeps that dimension.
     */
    public static void setLayoutParams(View view, int width, int height) {
        // Precondition: the view already has layout params, for example from being inflated in a
        // layout; otherwise params is null and the field writes throw.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // 0 means keep, so a size of exactly 0 cannot be set here. For example, (view, 0, 30) on
        // 10x20 params gives 10x30.
        if (width != 0)
            params.width = width;
        if (height != 0)
            params.height = height;
        // Setting the params again requests a new layout; changing the fields alone would not.
        view.setLayoutParams(params);
    }

    /**
     * Gives a view in a RelativeLayout new params with this size, these margins, the parent
     * alignments that are true and the rules to the views that are not null.
     */
    public static void setRelativeLayoutMargins(View view, int width, int height, int left, int top, int right, int bottom,
                                                boolean alignParentLeft, boolean alignParentTop, boolean alignParentRight,
                                                boolean alignParentBottom, boolean centerVertical, boolean centerHorizontal,
                                                View above, View below, View rightOf, View leftOf) {
        // These new params replace whatever the view had, so earlier margins and rules are
        // dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, right, bottom);
        // addRule with one argument stores RelativeLayout.TRUE for that rule.
        if (alignParentLeft)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (alignParentTop)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (alignParentRight)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (alignParentBottom)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (centerVertical)
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (centerHorizontal)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The rule stores the other view's id, so those views need ids and must be siblings in the
        // same RelativeLayout.
        if (above != null)
            params.addRule(RelativeLayout.ABOVE, above.getId());
        if (below != null)
            params.addRule(RelativeLayout.BELOW, below.getId());
        if (rightOf != null)
            params.addRule(RelativeLayout.RIGHT_OF, rightOf.getId());
        if (leftOf != null)
            params.addRule(RelativeLayout.LEFT_OF, leftOf.getId());
        view.setLayoutParams(params);
    }

    /**
     * The app's edition, TLConstants.APP_NAME.DEALER or BIKE_DEALER, from R.string.app_type.
     */
    public static String getAppType() {
        // Reads the resource through the Application instance, so no Activity is needed.
        return MyCarApplication.getInstance().getString(R.string.app_type);
    }
}
