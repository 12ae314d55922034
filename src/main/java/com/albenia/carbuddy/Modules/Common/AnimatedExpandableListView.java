/*
 * Declares the drawer's ExpandableListView subclass and an abstract adapter base for it. The
 * adapter's two child methods are final and forward straight to getRealChildView and
 * getRealChildrenCount. Subclasses therefore supply child rows and counts only through those two
 * methods.
 */
package com.albenia.carbuddy.Modules.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * The navigation drawer's list. Groups expand and collapse without an animation.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * The only constructor takes attributes, so the view is meant to be inflated from layout XML.
     */
    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An adapter whose child rows and counts come from getRealChildView and getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final, so every child row the list asks for comes from getRealChildView with the same
         * arguments.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        /**
         * Final as well, so the list's child count for a group is always getRealChildrenCount's
         * value.
         */
        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
