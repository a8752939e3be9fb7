/*
 * Loads thirteen Ubuntu and Ubuntu Mono typefaces from the app's assets into shared static fields,
 * and offers helpers that apply a given typeface to a view looked up by id in an activity.
 * loadFonts must run before these fields are handed to the helpers, because each field stays null
 * until then.
 */
package com.lormelia.zaldatix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

/**
 *
 * This File is used to create All the fonts which are used in the Android Application.
 *
 */
public class Fonts {

    /**
     * Filled only by loadFonts and shared by every caller in the process once loaded.
     */
    static Typeface UbuntuB, UbuntuBI, UbuntuC, UbuntuL,
            UbuntuLI, UbuntuM, UbuntuMI, UbuntuR,
            UbuntuRI, UbuntuMonoB, UbuntuMonoBI,
            UbuntuMonoR, UbuntuMonoRI;

    /**
     * Each call re-reads all thirteen files from the fonts/ asset folder and replaces every field.
     */
    public static void loadFonts(Context ctx) {
        UbuntuB = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-B.ttf");
        UbuntuBI = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-BI.ttf");
        UbuntuC = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-C.ttf");
        UbuntuL = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-L.ttf");
        UbuntuLI = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-LI.ttf");
        UbuntuM = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-M.ttf");
        UbuntuMI = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-MI.ttf");
        UbuntuR = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-R.ttf");
        UbuntuRI = Typeface.createFromAsset(ctx.getAssets(), "fonts/Ubuntu-RI.ttf");
        UbuntuMonoB = Typeface.createFromAsset(ctx.getAssets(), "fonts/UbuntuMono-B.ttf");
        UbuntuMonoBI = Typeface.createFromAsset(ctx.getAssets(), "fonts/UbuntuMono-BI.ttf");
        UbuntuMonoR = Typeface.createFromAsset(ctx.getAssets(), "fonts/UbuntuMono-R.ttf");
        UbuntuMonoRI = Typeface.createFromAsset(ctx.getAssets(), "fonts/UbuntuMono-RI.ttf");
    }

    /**
     * The view with this id must be a TextView or a subclass, or the cast throws; an id not found
     * in the current layout gives null, and setTypeface then throws NullPointerException.
     */
    static void setTextViewFont(Activity activity, int id, Typeface font) {
        TextView lbl = (TextView) activity.findViewById(id);
        lbl.setTypeface(font);
    }

    /**
     * Same lookup as setTextViewFont, except that the view must cast to Button.
     */
    static void setButtonFont(Activity activity, int id, Typeface font) {
        Button lbl = (Button) activity.findViewById(id);
        lbl.setTypeface(font);
    }
}
