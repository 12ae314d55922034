/*
 * Loads the quick guide's category names from the QuickGuideCategory table, in id order, into a
 * new QuickGuideMain. An empty table gives an empty list, never null, because the field starts as
 * an empty ArrayList.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import android.database.Cursor;

import com.albenia.carbuddy.Modules.Common.MyCarApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick guide, read from the QuickGuideCategory table.
 */
public class QuickGuideMain {
    private List<String> quickGuideCategories = new ArrayList<String>();

    public static QuickGuideMain getQuickGuideData() {
        QuickGuideMain quickGuideMain = new QuickGuideMain();
        Cursor cursor = MyCarApplication.getDatabase().query("QuickGuideCategory", new String[]{"name"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // Index 0 is name, the only column requested.
            quickGuideMain.quickGuideCategories.add(cursor.getString(0));
        }
        cursor.close();
        return quickGuideMain;
    }

    public List<String> getQuickGuideCategories() {
        return quickGuideCategories;
    }
}
