/*
 * Holds ad unit and placement identifiers for the AdMob and Facebook networks. They are
 * compile-time String constants, so their values are inlined into every class that reads them, and
 * changing one means recompiling those classes.
 */
package com.dorleto.weddingflower.crownhairstyle;

public class KeyAds {
    public final static String KEY_ADMOB_ADVANCED = "";

    public final static String KEY_FACEBOOK_REWARDED = "YOUR_FACEBOOK_REWARDED_PLACEMENT_ID";

    public final static String ID_ADMOB = "YOUR_ADMOB_APP_ID";

    public final static String KEY_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";

    public final static String KEY_ADMOB_VIDEO_REWARDED = "YOUR_ADMOB_REWARDED_UNIT_ID";

    public final static String KEY_ADMOB_FULL_BANNER = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public final static String KEY_FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";

    public final static String KEY_FACEBOOK_FULL = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    public final static String KEY_FACEBOOK_NATIVE = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
}
