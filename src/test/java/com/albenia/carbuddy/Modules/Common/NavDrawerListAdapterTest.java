/*
 * Robolectric tests of the navigation drawer adapter that TLHomeWizardActivity builds. start
 * creates the activity and fetches its adapter, so cars and image files saved before start are
 * what onCreate reads. Preferences and categories saved later are seen by group views built after
 * the save. Rows are built directly with getGroupView and getChildView rather than through list
 * layout. Drawables are identified by the resource id that Robolectric's shadow records. Cars are
 * inserted with CarTest.saveCar.
 */
package com.albenia.carbuddy.Modules.Common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.albenia.carbuddy.Modules.CarHome.TLHomeWizardActivity;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.albenia.carbuddy.Modules.Database.DBModel.CarTest.saveCar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerListAdapterTest {
    private TLHomeWizardActivity activity;
    private ExpandableListView list;
    private NavDrawerListAdapter adapter;

    /**
     * Called by each test itself rather than before it, so a test can save data first, as the MY
     * CAR test does.
     */
    private void start() {
        activity = Robolectric.buildActivity(TLHomeWizardActivity.class).setup().get();
        list = (ExpandableListView) activity.findViewById(R.id.drawerList);
        adapter = (NavDrawerListAdapter) list.getExpandableListAdapter();
    }

    private int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh collapsed header row for group 1 on each call, so the arrow reflects the data
     * at call time.
     */
    private int knowYourCarArrow() {
        return adapter.getGroupView(1, false, null, list).findViewById(R.id.groupIconImageView).getVisibility();
    }

    @Test
    public void groupRowsFollowTheirHeaderAndTheExpandedState() {
        start();
        int height = TLUtility.getDeviceScreenHight(activity);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            String header = (String) adapter.getGroup(i);
            View row = adapter.getGroupView(i, false, null, list);
            // CONTACT US swaps its title and icon for belowMenuLayout, the row holding the rate,
            // share and feedback buttons.
            boolean contactUs = header.equals("CONTACT US");
            int shown = contactUs ? View.GONE : View.VISIBLE;
            assertEquals(header, text(row, R.id.title));
            assertEquals(shown, row.findViewById(R.id.title).getVisibility());
            assertEquals(shown, row.findViewById(R.id.navigation_header_icon).getVisibility());
            assertEquals(contactUs ? View.VISIBLE : View.GONE, row.findViewById(R.id.belowMenuLayout).getVisibility());
            // Only the POST AN ENQUIRY row shows the separator line.
            assertEquals(header.equals("POST AN ENQUIRY") ? View.VISIBLE : View.GONE,
                    row.findViewById(R.id.groupLineView).getVisibility());
            // Row height is a fixed fraction of the screen height in pixels: 9.10% normally and
            // 12.67% for CONTACT US. For example, 1920 px gives 1920 * 910 / 10000 = 174 and 1920
            // * 1267 / 10000 = 243 with integer division.
            assertEquals((contactUs ? 1267 : 910) * height / 10000,
                    row.findViewById(R.id.menuGroupLayout).getLayoutParams().height);
        }
        // When expanded, group 1 shows the car icon, the up arrow and the selected colour.
        View row = adapter.getGroupView(1, true, null, list);
        assertEquals(R.drawable.navigation_car_icn,
                resId(((ImageView) row.findViewById(R.id.navigation_header_icon)).getDrawable()));
        assertEquals(R.drawable.menu_top_point_arrow, resId(row.findViewById(R.id.groupIconImageView).getBackground()));
        assertEquals(activity.getResources().getColor(R.color.menu_group_selected_color),
                ((ColorDrawable) row.findViewById(R.id.menuGroupLayout).getBackground()).getColor());
        // Passing the expanded row as convertView checks that a recycled row is reset to the down
        // arrow and the primary colour.
        row = adapter.getGroupView(1, false, row, list);
        assertEquals(R.drawable.menu_bottom_point_arrow, resId(row.findViewById(R.id.groupIconImageView).getBackground()));
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) row.findViewById(R.id.menuGroupLayout).getBackground()).getColor());
    }

    @Test
    public void contactUsButtonsRateShareAndSendFeedback() {
        start();
        // Group 10 is CONTACT US. Each click must start an activity through
        // TLHomeWizardActivity.onClick, and the shadow records each started intent in order.
        View row = adapter.getGroupView(10, false, null, list);
        row.findViewById(R.id.rateUsLayout).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.albenia.carbuddy", rate.getDataString());

        row.findViewById(R.id.shareAppLayout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.feedbackLayout).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertNotNull(feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void knowYourCarArrowShowsForAManualSectionOrAQuickGuideCategory() {
        start();
        // With no saved car and no quick guide categories, there is nothing to expand, so the
        // arrow is hidden.
        assertEquals(View.GONE, knowYourCarArrow());

        // om_city is both the car's omFileName and the shared preferences key that holds its
        // manual JSON.
        saveCar(1, "Honda", "City", "VX", 3, 2015, "om_city");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit().putString("om_city", "{\"ownersManual\":{\"section\":[{\"title\":\"Brakes\"}]}}").commit();
        assertEquals(View.VISIBLE, knowYourCarArrow());
        // Malformed JSON must hide the arrow rather than make the row throw.
        preferences.edit().putString("om_city", "{not json").commit();
        assertEquals(View.GONE, knowYourCarArrow());
        // Valid JSON with an empty section list also hides the arrow.
        preferences.edit().putString("om_city", "{\"ownersManual\":{\"section\":[]}}").commit();
        assertEquals(View.GONE, knowYourCarArrow());

        // A single category brings the arrow back even though the manual stays empty.
        MyCarApplication.getDatabase().execSQL("INSERT INTO QuickGuideCategory (name) VALUES (?)", new Object[]{"Dashboard"});
        assertEquals(View.VISIBLE, knowYourCarArrow());
    }

    @Test
    public void myCarListsSavedCarsWithCheckMarkAndImage() throws Exception {
        // Saved before start so that onCreate lists both cars.
        saveCar(1, "Honda", "City", "VX", 3, 2015, "om_city");
        saveCar(2, "Maruti", "Swift", "ZXi", 7, 2018, "om_swift");
        // Car images are PNG files in the app's TravelLog directory, named from id, month and
        // year: car 2 from July 2018 gives carModel_2_7_2018.png. Car 1 has no file, so it falls
        // back to no_car_image.
        File folder = new ContextWrapper(RuntimeEnvironment.getApplication()).getDir("TravelLog", Context.MODE_PRIVATE);
        FileOutputStream out = new FileOutputStream(new File(folder, "carModel_2_7_2018.png"));
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        start();

        assertEquals(2, adapter.getChildrenCount(0));
        View city = adapter.getChildView(0, 0, false, null, list);
        assertEquals("Honda City", text(city, R.id.carTextView));
        assertEquals("VX", text(city, R.id.carVariant));
        // Car 1 is the current car, the lowest id, so only it gets the check mark. The other car's
        // mark is INVISIBLE, so it still takes up its space.
        assertEquals(View.VISIBLE, city.findViewById(R.id.carCheckIcon).getVisibility());
        assertEquals(R.drawable.no_car_image, resId(city.findViewById(R.id.carImage).getBackground()));
        View swift = adapter.getChildView(0, 1, true, null, list);
        assertEquals("Maruti Swift", text(swift, R.id.carTextView));
        assertEquals(View.GONE, swift.findViewById(R.id.titleChild).getVisibility());
        assertEquals(View.INVISIBLE, swift.findViewById(R.id.carCheckIcon).getVisibility());
        assertNotEquals(R.drawable.no_car_image, resId(swift.findViewById(R.id.carImage).getBackground()));

        // Know-your-car rows show their title and hide the car layout that MY CAR rows use.
        View manual = adapter.getChildView(1, 0, false, null, list);
        assertEquals("OWNER'S MANUAL", text(manual, R.id.titleChild));
        assertEquals(View.VISIBLE, manual.findViewById(R.id.titleChild).getVisibility());
        assertEquals(View.GONE, manual.findViewById(R.id.menuCarLayout).getVisibility());
    }
}
