/*
 * Inflates the native ad layouts at a fixed minimum height, 100 or 300 dp as AdSizeAdvanced gives
 * it. Each getter returns the root view cast to the type its ad network's binding needs.
 */
package com.telletra.CatFace.PhotoFilter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.util.ExtraUtils;

/**
 * The views that a native ad is laid into: one for AdMob, one for Facebook, each in two heights.
 * Each holds its content in R.id.mainView.
 */
public class CustomLayoutAdvanced {

    public static NativeAppInstallAdView getAdMobView100dp(Activity activity) {
        // The layout's root must be a NativeAppInstallAdView, or this cast throws
        // ClassCastException.
        return (NativeAppInstallAdView) inflate(activity, R.layout.layout_admob_advanced, AdSizeAdvanced.HEIGHT_100DP);
    }

    public static NativeAppInstallAdView getAdMobView300dp(Activity activity) {
        return (NativeAppInstallAdView) inflate(activity, R.layout.layout_admob_advanced, AdSizeAdvanced.HEIGHT_300DP);
    }

    public static RelativeLayout getFacebookView100dp(Activity activity) {
        return (RelativeLayout) inflate(activity, R.layout.layout_facebook_advanced, AdSizeAdvanced.HEIGHT_100DP);
    }

    public static RelativeLayout getFacebookView300dp(Activity activity) {
        return (RelativeLayout) inflate(activity, R.layout.layout_facebook_advanced, AdSizeAdvanced.HEIGHT_300DP);
    }

    private static View inflate(Activity activity, int layout, AdSizeAdvanced adSize) {
        // With no parent, the root's own layout params are dropped, so whoever adds the view sets
        // them.
        View view = LayoutInflater.from(activity).inflate(layout, null);
        // The size's dp value is converted to pixels for this screen's density.
        view.setMinimumHeight((int) ExtraUtils.convertDpToPixel(adSize.getValue(), activity));
        return view;
    }
}
