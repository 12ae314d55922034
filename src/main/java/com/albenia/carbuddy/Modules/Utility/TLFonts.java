/*
 * Applies a bundled font to a TextView. Each method loads its .ttf file with
 * Typeface.createFromAsset on every call. A missing file under assets/fonts makes the call throw.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a TextView's typeface from a font file in the assets.
 */
public class TLFonts {

    public static void setFontRobotoBold(AssetManager assets, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Bold.ttf"));
    }

    public static void setFontRobotoMedium(AssetManager assets, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf"));
    }

    public static void setFontGoBold(AssetManager assets, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(assets, "fonts/Go-Bold.ttf"));
    }
}
