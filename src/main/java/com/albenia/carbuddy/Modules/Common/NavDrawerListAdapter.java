/*
 * Adapter that feeds a navigation drawer built on an animated expandable list: header titles come
 * from a list, and each title keys into a map that holds its child labels. Each group row is sized
 * in ten-thousandths of the current screen, then styled by a switch on its exact title text, which
 * picks the icon, the expand arrow and the footer. Children of group 0 show the saved cars first,
 * with the current car ticked, and text rows after them; other groups show only text. The context
 * must be an Activity, and the fields used for the know-your-car check are overwritten on every
 * bind of those headers.
 */
package com.albenia.carbuddy.Modules.Common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albenia.carbuddy.Modules.AboutCar.Mappers.OwnersManualObject;
import com.albenia.carbuddy.Modules.Database.DBModel.Car;
import com.albenia.carbuddy.Modules.Database.DBModel.QuickGuideMain;
import com.albenia.carbuddy.Modules.Utility.AutoResizeTextView;
import com.albenia.carbuddy.Modules.Utility.TLConstants;
import com.albenia.carbuddy.Modules.Utility.TLFonts;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Child rows and child counts come through getRealChildView and getRealChildrenCount, the hooks
 * the animated base adapter asks for, and not through the usual getChildView/getChildrenCount.
 */
public class NavDrawerListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Cast to Activity in both view methods to read the screen size, so passing a non-Activity
     * context fails with ClassCastException on the first bind.
     */
    private Context context;
    /**
     * Order gives group positions, and each title is also compared with fixed strings in
     * getGroupView, so a reworded title loses its icon and row setup.
     */
    private List<String> navDrawerHeader;
    /**
     * Keyed by header title; getChild expects an entry for the group's title, while
     * getRealChildrenCount treats a missing entry as zero children.
     */
    private HashMap<String, List<String>> navDrawerChild;
    /**
     * One listener is attached to all three footer tiles on every group bind.
     */
    private View.OnClickListener mClickListener;
    private final String TAG_SHARE_MESSAGE_FAILURE = "SHARE MESSAGE FAILURE";
    /**
     * Raw owner's-manual JSON, re-read from preferences each time a know-your-car or
     * know-your-bike header is drawn.
     */
    String kycJson;
    /**
     * Parsed form of kycJson; reset to null before each parse so a failed parse never leaves the
     * previous header's result behind.
     */
    OwnersManualObject mKycObject;
    /**
     * Quick guide data fetched again on each know-your-car or know-your-bike bind and used only
     * for the arrow decision.
     */
    QuickGuideMain quickGuideMain;
    ProgressDialog pd;

    /**
     * Keeps the caller's list and map references, so later changes to them show up once the list
     * is told its data changed.
     */
    public NavDrawerListAdapter(Context context, List<String> navDrawerheader,
                                HashMap<String, List<String>> navDrawerChild, View.OnClickListener mClickListener) {
        this.context = context;
        this.navDrawerHeader = navDrawerheader;
        this.navDrawerChild = navDrawerChild;
        this.mClickListener = mClickListener;
    }


    @Override
    public int getGroupCount() {
        // Group count is the header list size, one row per title.
        return this.navDrawerHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.navDrawerHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two lookups: position to title, then title to its child list, then the index in that
        // list.
        return this.navDrawerChild.get(this.navDrawerHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions; with hasStableIds false the list does not rely on them to track
        // rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosititon) {
        // Only the child index is returned, so children at the same index in different groups
        // share an id.
        return childPosititon;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Title is read before any view work because both the switch and setText below need it.
        String headerTitle = (String) getGroup(groupPosition);
        // Recycled rows keep the last header's visibilities, which is why every case in the switch
        // sets each element again; a title no case matches keeps whatever state the recycled view
        // had.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; every size that matters is then applied explicitly
            // through TLUtility below.
            convertView = infalInflater.inflate(R.layout.navigation_drawer_list_group, null);
        }
        /**
         * Manipulating the group view layout according to Screen sizes....
         */
        int deviceDefaultHeight = 10000;
        int currentDeviceHeight;
        int currentDeviceWidth;
        // Screen size is read again on every bind, which needs the Activity cast.
        currentDeviceHeight = TLUtility.getDeviceScreenHight((Activity) context);
        currentDeviceWidth = TLUtility.getDeviceScreenWidth((Activity) context);

        RelativeLayout menuGroupLayout = (RelativeLayout) convertView.findViewById(R.id.menuGroupLayout);
        ImageView headerIcon = (ImageView) convertView.findViewById(R.id.navigation_header_icon);
        AutoResizeTextView lblListHeader = (AutoResizeTextView) convertView.findViewById(R.id.title);
        ImageView groupIconImageView = (ImageView) convertView.findViewById(R.id.groupIconImageView);
        View groupLineView = convertView.findViewById(R.id.groupLineView);

        // Footer with three tiles, made visible only for the CONTACT US title.
        RelativeLayout belowMenuLayout = (RelativeLayout) convertView.findViewById(R.id.belowMenuLayout);
        RelativeLayout rateUsLayout = (RelativeLayout) convertView.findViewById(R.id.rateUsLayout);
        RelativeLayout shareAppLayout = (RelativeLayout) convertView.findViewById(R.id.shareAppLayout);
        RelativeLayout feedbackLayout = (RelativeLayout) convertView.findViewById(R.id.feedbackLayout);

        ImageView imageViewRateUs = (ImageView) convertView.findViewById(R.id.imageViewRateUs);
        ImageView imageViewShareApp = (ImageView) convertView.findViewById(R.id.imageViewShareApp);
        ImageView imageViewFeedback = (ImageView) convertView.findViewById(R.id.imageViewFeedback);

        AutoResizeTextView textViewRateUs = (AutoResizeTextView) convertView.findViewById(R.id.textViewRateUs);
        AutoResizeTextView textViewShareApp = (AutoResizeTextView) convertView.findViewById(R.id.textViewShareApp);
        AutoResizeTextView textViewFeedback = (AutoResizeTextView) convertView.findViewById(R.id.textViewFeedback);

        // Sizes are ten-thousandths of the screen. On a 1920-pixel-tall screen, 352 * 1920 / 10000
        // gives 67, because integer division drops the .58.
        TLUtility.setRelativeLayoutMargins(belowMenuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, (352 * currentDeviceHeight) / deviceDefaultHeight, 0, 0, false, false, false, false, false, false, null, null, null, null);


        // Tile width and height are both taken from screen width: on a 1080-pixel-wide screen,
        // 2777 * 1080 / 10000 gives 299 and 1527 * 1080 / 10000 gives 164.
        TLUtility.setLayoutParams(rateUsLayout, (2777 * currentDeviceWidth) / 10000, (1527 * currentDeviceWidth) / 10000);
        // Square icon, 600 * 1080 / 10000 = 64 on a 1080-wide screen after the .8 is dropped.
        TLUtility.setLayoutParams(imageViewRateUs, (600 * currentDeviceWidth) / 10000, (600 * currentDeviceWidth) / 10000);
        // Label pushed down 105 ten-thousandths of screen height, with imageViewRateUs passed to
        // TLUtility as the reference view.
        TLUtility.setRelativeLayoutMargins(textViewRateUs, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, (105 * currentDeviceHeight) / deviceDefaultHeight, 0, 0, false, false, false, false, false, true, null, imageViewRateUs, null, null);


        // Same sizes as the rate-us tile; the three tiles need to change together to stay aligned.
        TLUtility.setLayoutParams(shareAppLayout, (2777 * currentDeviceWidth) / 10000, (1527 * currentDeviceWidth) / 10000);
        TLUtility.setLayoutParams(imageViewShareApp, (600 * currentDeviceWidth) / 10000, (600 * currentDeviceWidth) / 10000);
        TLUtility.setRelativeLayoutMargins(textViewShareApp, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, (105 * currentDeviceHeight) / deviceDefaultHeight, 0, 0, false, false, false, false, false, true, null, imageViewShareApp, null, null);


        TLUtility.setLayoutParams(feedbackLayout, (2777 * currentDeviceWidth) / 10000, (1527 * currentDeviceWidth) / 10000);
        TLUtility.setLayoutParams(imageViewFeedback, (600 * currentDeviceWidth) / 10000, (600 * currentDeviceWidth) / 10000);
        TLUtility.setRelativeLayoutMargins(textViewFeedback, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, (105 * currentDeviceHeight) / deviceDefaultHeight, 0, 0, false, false, false, false, false, true, null, imageViewFeedback, null, null);

        // Default row height of 910 ten-thousandths of height, 174 pixels on a 1920-tall screen;
        // each case sets it again so a recycled CONTACT US row shrinks back.
        TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
        // Icon side comes from height, 350 * 1920 / 10000 = 67, while the left margin comes from
        // width divided by the same 10000, 450 * 1080 / 10000 = 48.
        TLUtility.setRelativeLayoutMargins(headerIcon, (350 * currentDeviceHeight) / deviceDefaultHeight, (350 * currentDeviceHeight) / deviceDefaultHeight, (450 * currentDeviceWidth) / deviceDefaultHeight, 0, 0, 0, false, false, false, false, true, false, null, null, null, null);
        TLUtility.setRelativeLayoutMargins(lblListHeader, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (350 * currentDeviceWidth) / deviceDefaultHeight, 0, 0, 0, false, false, false, false, true, false, null, null, headerIcon, null);
        // Arrow is 444 * 1080 / 10000 = 47 wide and 158 * 1920 / 10000 = 30 tall, inset 666
        // ten-thousandths of width from the right side.
        TLUtility.setRelativeLayoutMargins(groupIconImageView, (444 * currentDeviceWidth) / deviceDefaultHeight, (158 * currentDeviceHeight) / deviceDefaultHeight, 0, 0, (666 * currentDeviceWidth) / deviceDefaultHeight, 0, false, false, true, false, true, false, null, null, null, null);
        // Separator 7800 * 1080 / 10000 = 842 wide; its thickness 10 * 1920 / 10000 = 1 rounds
        // down to 0 on screens under 1000 pixels tall.
        TLUtility.setLayoutParams(groupLineView, (7800 * currentDeviceWidth) / deviceDefaultHeight, (10 * currentDeviceHeight) / deviceDefaultHeight);

        // Footer labels get Roboto Bold on every bind, even for headers that hide the footer.
        TLFonts.setFontRobotoBold(context.getAssets(), textViewRateUs);
        TLFonts.setFontRobotoBold(context.getAssets(), textViewShareApp);
        TLFonts.setFontRobotoBold(context.getAssets(), textViewFeedback);

        // Listeners are set on each bind so recycled rows keep them too.
        rateUsLayout.setOnClickListener(mClickListener);
        shareAppLayout.setOnClickListener(mClickListener);
        feedbackLayout.setOnClickListener(mClickListener);


        // Arrow direction and row color follow the expanded state for every header; the switch
        // below changes only visibility, not these.
        if (isExpanded) {
            groupIconImageView.setBackgroundResource(R.drawable.menu_top_point_arrow);
            menuGroupLayout.setBackgroundColor(context.getResources().getColor(R.color.menu_group_selected_color));
        } else {
            groupIconImageView.setBackgroundResource(R.drawable.menu_bottom_point_arrow);
            menuGroupLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Exact, case-sensitive match on the title string; a null title throws
        // NullPointerException from the string switch itself.
        switch (navDrawerHeader.get(groupPosition)) {
            // Arrow is always shown because group 0's children are the car list built in
            // getRealChildView.
            case "MY CAR":
                headerIcon.setImageResource(R.drawable.navigation_my_car_icn);
                groupIconImageView.setVisibility(View.VISIBLE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            // Same setup as MY CAR, including its icon.
            case "MY BIKE":
                headerIcon.setImageResource(R.drawable.navigation_my_car_icn);
                groupIconImageView.setVisibility(View.VISIBLE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            // Icon depends on app type; for any other app type the icon is left as the layout or
            // recycled view had it.
            case "KNOW YOUR CAR":
                if(TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER)){
                    headerIcon.setImageResource(R.drawable.navigation_car_icn);
                }else if (TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER)){
                    headerIcon.setImageResource(R.drawable.navigation_car_icn_bike);
                }
                // Preference key is the current car's owner's manual file name; no stored entry
                // gives null, and Gson returns null for a null string.
                kycJson = (PreferenceManager.getDefaultSharedPreferences(context)).getString(MyCarApplication.getCar().getOmFileName(), null);
                mKycObject = null;
                // Malformed JSON is caught and logged only when it has a message, leaving
                // mKycObject null so the quick guide alone decides.
                try {
                    mKycObject = new Gson().fromJson(kycJson, OwnersManualObject.class);
                } catch (Exception e) {
                    if(e.getMessage() != null){
                        Log.e("KYC Exception",e.getMessage());
                    }
                }
                // Re-read here rather than cached, so the arrow reflects data saved since the last
                // bind.
                quickGuideMain = QuickGuideMain.getQuickGuideData();
                // Arrow shows when the manual has at least one section or the quick guide has at
                // least one category; with neither, the header shows no arrow.
                if ((mKycObject != null && mKycObject.getOwnersManual() != null && mKycObject.getOwnersManual().getSection().size() > 0) ||(quickGuideMain!=null&&quickGuideMain.getQuickGuideCategories()!=null&&quickGuideMain.getQuickGuideCategories().size() > 0)) {
                    groupIconImageView.setVisibility(View.VISIBLE);
                } else {
                    groupIconImageView.setVisibility(View.GONE);
                }
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            // Same logic as KNOW YOUR CAR, reading the same preference key and quick guide.
            case "KNOW YOUR BIKE":
                if(TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER)){
                    headerIcon.setImageResource(R.drawable.navigation_car_icn);
                }else if (TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER)){
                    headerIcon.setImageResource(R.drawable.navigation_car_icn_bike);
                }
                kycJson = (PreferenceManager.getDefaultSharedPreferences(context)).getString(MyCarApplication.getCar().getOmFileName(), null);
                mKycObject = null;
                try {
                    mKycObject = new Gson().fromJson(kycJson, OwnersManualObject.class);
                } catch (Exception e) {
                    if(e.getMessage() != null){
                        Log.e("KYC Exception",e.getMessage());
                    }
                }
                quickGuideMain = QuickGuideMain.getQuickGuideData();
                if ((mKycObject != null && mKycObject.getOwnersManual() != null && mKycObject.getOwnersManual().getSection().size() > 0) ||(quickGuideMain!=null&&quickGuideMain.getQuickGuideCategories()!=null&&quickGuideMain.getQuickGuideCategories().size() > 0)) {
                    groupIconImageView.setVisibility(View.VISIBLE);
                } else {
                    groupIconImageView.setVisibility(View.GONE);
                }
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            // Leaf entry: no arrow, no separator, no footer.
            case "BOOK SERVICE":
                headerIcon.setImageResource(R.drawable.navigation_service_icon);
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            // Icon chosen by app type, as for the know-your-car header.
            case "PARK YOUR VEHICLE":
                if(TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER)){
                    headerIcon.setImageResource(R.drawable.navigation_park_your_vehicle_car);
                }else if(TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER)){
                    headerIcon.setImageResource(R.drawable.navigation_park_your_vehicle_bike);
                }
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            case "EXPENSES":
                headerIcon.setImageResource(R.drawable.navigation_expense_icon);
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            case "NEARBY":
                headerIcon.setImageResource(R.drawable.location_icn);
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            case "BREAKDOWN EMERGENCY":
                headerIcon.setImageResource(R.drawable.r_s_a_icon);
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            case "DOCUMENT":
                headerIcon.setImageResource(R.drawable.menu_document_icon);
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            case "EXCLUSIVE OFFERS":
                headerIcon.setImageResource(R.drawable.offer_floating_slice);
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            // Only header that shows the separator line under its row.
            case "POST AN ENQUIRY":
                headerIcon.setImageResource(R.drawable.contact_floating_slice);
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.VISIBLE);
                belowMenuLayout.setVisibility(View.GONE);
                headerIcon.setVisibility(View.VISIBLE);
                lblListHeader.setVisibility(View.VISIBLE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (910 * currentDeviceHeight) / deviceDefaultHeight);
                break;
            // Title and icon are hidden and the footer tiles shown instead, in a taller row: 1267
            // * 1920 / 10000 = 243 pixels.
            case "CONTACT US":
                groupIconImageView.setVisibility(View.GONE);
                groupLineView.setVisibility(View.GONE);
                belowMenuLayout.setVisibility(View.VISIBLE);
                headerIcon.setVisibility(View.GONE);
                lblListHeader.setVisibility(View.GONE);
                TLUtility.setLayoutParams(menuGroupLayout, 0, (1267 * currentDeviceHeight) / deviceDefaultHeight);
                break;
        }
        TLFonts.setFontGoBold(context.getAssets(), lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // Text is set even where the label is hidden, so a recycled row shows the right title once
        // it is visible again.
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
        // Read first; car rows in group 0 ignore it and show the car's details instead.
        final String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when there is no view to reuse; the branches below reset each
            // visibility for reused rows.
            convertView = infalInflater.inflate(R.layout.navigation_drawer_list_item, null);
        }
        TextView txtListChild = (TextView) convertView.findViewById(R.id.titleChild);

        RelativeLayout menuCarLayout = (RelativeLayout) convertView.findViewById(R.id.menuCarLayout);
        ImageView carCheckIcon = (ImageView) convertView.findViewById(R.id.carCheckIcon);
        AutoResizeTextView carTextView = (AutoResizeTextView) convertView.findViewById(R.id.carTextView);
        AutoResizeTextView carVariant = (AutoResizeTextView) convertView.findViewById(R.id.carVariant);
        ImageView carImage = (ImageView) convertView.findViewById(R.id.carImage);

        RelativeLayout menuSimpleLayout = (RelativeLayout) convertView.findViewById(R.id.menuSimpleLayout);
        RelativeLayout menuContainerLayout = (RelativeLayout) convertView.findViewById(R.id.menuContainerLayout);

        View aboveLine = convertView.findViewById(R.id.aboveLine);
        View belowLine = convertView.findViewById(R.id.belowLine);

        int deviceDefaultHeight = 10000;
        int currentDeviceHeight;
        int currentDeviceWidth;
        // Same screen-size source as the group rows, so child and group sizes scale together.
        currentDeviceHeight = TLUtility.getDeviceScreenHight((Activity) context);
        currentDeviceWidth = TLUtility.getDeviceScreenWidth((Activity) context);


        // Left margin here is a percentage of width, not ten-thousandths: 13 * 1080 / 100 = 140;
        // the line is 6400 * 1080 / 10000 = 691 wide.
        TLUtility.setRelativeLayoutMargins(aboveLine, (6400 * currentDeviceWidth) / deviceDefaultHeight, (20 * currentDeviceHeight) / deviceDefaultHeight, (13 * currentDeviceWidth) / 100, 0, 0, 0, false, false, false, false, false, false, null, null, null, null);

        // Text row height is 800 ten-thousandths of screen height, laid out with aboveLine passed
        // as its reference view.
        TLUtility.setRelativeLayoutMargins(menuSimpleLayout, ViewGroup.LayoutParams.MATCH_PARENT, (800 * currentDeviceHeight) / deviceDefaultHeight, (1455 * currentDeviceWidth) / deviceDefaultHeight, 0, 0, 0, false, false, false, false, false, false, null, aboveLine, null, null);

        // Car card 600 ten-thousandths of height tall, with a 176 ten-thousandths-of-height top
        // margin.
        TLUtility.setRelativeLayoutMargins(menuCarLayout, ViewGroup.LayoutParams.MATCH_PARENT, (600 * currentDeviceHeight) / deviceDefaultHeight, (730 * currentDeviceWidth) / deviceDefaultHeight, (176 * currentDeviceHeight) / deviceDefaultHeight, 0, 0, false, false, false, false, false, false, null, null, null, null);
        // Check icon sized from width and height separately, 32 by 22 on a 1080 by 1920 screen.
        TLUtility.setLayoutParams(carCheckIcon, (300 * currentDeviceWidth) / deviceDefaultHeight, (118 * currentDeviceHeight) / deviceDefaultHeight);
        TLUtility.setRelativeLayoutMargins(menuContainerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, (400 * currentDeviceWidth) / deviceDefaultHeight, 0, 0, 0, false, false, false, false, false, false, null, null, carCheckIcon, null);
        // Both sides come from height, so the image stays 2:1 on any screen: 1232 and 616 give 236
        // by 118 at 1920 tall.
        TLUtility.setRelativeLayoutMargins(carImage, (1232 * currentDeviceHeight) / deviceDefaultHeight, (616 * currentDeviceHeight) / deviceDefaultHeight, 0, 0, (700 * currentDeviceWidth) / deviceDefaultHeight, 0, false, false, true, false, true, false, null, null, null, null);


        // Separator line only above the first child of each group.
        if (childPosition == 0)
            aboveLine.setVisibility(View.VISIBLE);
        else
            aboveLine.setVisibility(View.GONE);

        // Group 0 is the car group by position, not by title, so the car header must stay first.
        if (groupPosition == 0) {
            // Cars are loaded again on every child bind; the first carsList.size() children are
            // car rows, so with 2 cars children 0 and 1 show cars and child 2 shows its text. The
            // map's list for this header needs one entry per car, since getRealChildrenCount
            // counts that list.
            final List<Car> carsList = Car.getAllCar();
            if (childPosition <= (carsList.size() - 1)) {
                txtListChild.setVisibility(View.GONE);
                menuCarLayout.setVisibility(View.VISIBLE);
                belowLine.setVisibility(View.GONE);
                // Full car record is fetched by id for name, variant and image file name.
                Car car = Car.getData(carsList.get(childPosition).getCarId());
                // Tick shows only on the car that is current in the app; INVISIBLE keeps its width
                // so car rows line up.
                if (carsList.get(childPosition).getCarId() == MyCarApplication.getCar().getCarId()) {
                    carCheckIcon.setVisibility(View.VISIBLE);
                } else {
                    carCheckIcon.setVisibility(View.INVISIBLE);
                }
                carTextView.setVisibility(View.VISIBLE);
                carVariant.setVisibility(View.VISIBLE);
                carImage.setVisibility(View.VISIBLE);
                // Heading is brand and model joined by one space, with the variant on its own
                // line.
                carTextView.setText(car.getBrand() + " " + car.getModel());
                carVariant.setText(car.getCarVariant());

                TLFonts.setFontRobotoMedium(context.getAssets(), carTextView);

                ContextWrapper cw = new ContextWrapper(context);
                // private app directory holding the saved car model images
                File imagesFolder = cw.getDir("TravelLog", Context.MODE_PRIVATE);
                // Image name is carModel_, then id, month and year of manufacture joined by
                // underscores, plus .png; a car whose month or year changes looks for a different
                // file.
                File image = new File(imagesFolder, "carModel_" + car.getCarId() + "_" + car.getMonthOfManufacture() + "_" + car.getYrOfManufacture() + ".png");
                // No saved image falls back to the placeholder drawable.
                if (!image.exists()) {
                    carImage.setBackgroundResource(R.drawable.no_car_image);
                } else {
                    // File is decoded at full size on each bind of this row.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(image.getAbsolutePath()));
                    carImage.setBackgroundDrawable(bitmapDrawable);
                }

            } else {
                // Children after the last car are text entries from the map.
                txtListChild.setVisibility(View.VISIBLE);
                menuCarLayout.setVisibility(View.GONE);
                belowLine.setVisibility(View.GONE);
                txtListChild.setText(childText);
            }
        } else {
            // Every group other than 0 shows plain text rows.
            txtListChild.setVisibility(View.VISIBLE);
            menuCarLayout.setVisibility(View.GONE);
            belowLine.setVisibility(View.GONE);
            txtListChild.setText(childText);
        }
        // Font is applied to the text row in every branch, including when it is hidden.
        TLFonts.setFontRobotoMedium(context.getResources().getAssets(), txtListChild);
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Missing map entry gives 0, so a header with no children draws no child rows.
        List<String> child = this.navDrawerChild.get(this.navDrawerHeader.get(groupPosition));
        if (child != null)
            return child.size();
        else
            return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // All children report selectable, so child clicks reach the list's click listener.
        return true;
    }


}
