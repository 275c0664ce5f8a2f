/*
 * Holds ad identifiers: the AdMob app id in ID_ADMOB, AdMob banner, interstitial and advanced
 * units, and Facebook banner, interstitial and native placements.
 */
package com.telletra.CatFace.PhotoFilter;

public class KeyAds {
    public static final String ID_ADMOB = "YOUR_ADMOB_APP_ID";
    public static final String KEY_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String KEY_ADMOB_FULL_BANNER = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String KEY_ADMOB_ADVANCED = "YOUR_ADMOB_ADVANCED_UNIT_ID";


    public static final String KEY_FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static final String KEY_FACEBOOK_FULL="YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String KEY_FACEBOOK_NATIVE="YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
}
