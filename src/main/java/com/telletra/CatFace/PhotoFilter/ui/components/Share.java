package com.telletra.CatFace.PhotoFilter.ui.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.provider.Telephony;

import com.telletra.CatFace.PhotoFilter.AppUtils;
import com.telletra.CatFace.PhotoFilter.R;

import java.lang.reflect.Method;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class Share {
    /**
     * Tag used for the L.e log lines below.
     */
    public final String TAG = "Share";

    public void shareFacebook(Activity mActivity, String urlFile) {

        disableExposure();
        try {

            Intent facebook = new Intent(Intent.ACTION_SEND);
            facebook.setType("image/*");
            // The string is parsed as given with no checks, so the receiving app gets exactly this
            // URI.
            facebook.putExtra(Intent.EXTRA_STREAM, Uri.parse(urlFile));
            facebook.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
            // Only the Facebook package may handle the intent; only an ActivityNotFoundException
            // from startActivity is caught, and other exceptions propagate.
            facebook.setPackage("com.facebook.katana");

            mActivity.startActivity(Intent.createChooser(facebook, "Share photo to Facebook"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            T.show("Please install Facebook app to use this function!");
        }

    }

    public void shareInstagram(Activity mActivity, String urlFile) {

        disableExposure();
        try {

            Intent instagram = new Intent(Intent.ACTION_SEND);
            instagram.setType("image/*");
            instagram.putExtra(Intent.EXTRA_STREAM, Uri.parse(urlFile));
            instagram.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
            instagram.setPackage("com.instagram.android");

            mActivity.startActivity(Intent.createChooser(instagram, "Share photo to Instagram"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            T.show("Please install Instagram app to use this function!");
        }
    }

    private String getDefaultSmsPackage(Context context) {

        // Below KitKat the default SMS app is read from a secure setting; from KitKat on, the
        // platform API is used.
        if (ExtraUtils.getCurrentSdkVersion() < Build.VERSION_CODES.KITKAT) {

            String defaultSMS = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");
            // Unset, the setting reads null, and so does the package then.
            if (defaultSMS == null) {
                return null;
            }
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // Resolves the stored package's launch intent and returns the package of the activity
            // it resolves to.
            return pm.resolveActivity(pm.getLaunchIntentForPackage(defaultSMS), 0).activityInfo.packageName;

        } else {
            // This can return null when no default SMS app is set.
            return Telephony.Sms.getDefaultSmsPackage(context);
        }
    }

    // Lets file:// URIs be passed to other apps on API 24+
    public void disableExposure() {
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                // Called by reflection because the method is hidden from the public SDK; any
                // failure is only logged, so sharing still goes ahead.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                // The method is static, so it is invoked with a null receiver.
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareSMS(Activity mActivity, String urlFile) {

        disableExposure();
        try {

            L.e(TAG, "PATH FILE: " + urlFile);
            Intent mIntent = new Intent(Intent.ACTION_SEND);

            mIntent.setPackage(getDefaultSmsPackage(mActivity));
            String appName = mActivity.getString(R.string.app_name);
            String textShare = "Created by " + appName + " :" + "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();

            // The same text goes in sms_body for messaging apps and in EXTRA_TEXT for other
            // receivers.
            mIntent.putExtra("sms_body", textShare);
            mIntent.putExtra(Intent.EXTRA_TEXT, textShare);

            mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(urlFile));

            mIntent.setType("image/*");

            // setFlags replaces any flags already on the intent rather than adding to them.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mActivity.startActivity(Intent.createChooser(mIntent, "Share photo to SMS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            T.show("Please install SMS app to use this function!");
        }
    }

    public void shareTwitter(Activity mActivity, String urlFile) {

        disableExposure();
        try {

            L.e(TAG, "PATH FILE: " + urlFile);
            Intent mIntent = new Intent(Intent.ACTION_SEND);


            // Limits the share to the Twitter app.
            mIntent.setPackage("com.twitter.android");


            String appName = mActivity.getString(R.string.app_name);
            String textShare = "Created by " + appName + " :" + "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();

            mIntent.putExtra(Intent.EXTRA_TEXT, textShare);
            mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(urlFile));

            mIntent.setType("image/*");

            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            mActivity.startActivity(Intent.createChooser(mIntent, "Share Photo to Twitter"));

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            T.show("Please install Twitter to use this function!");
        }

    }

    public void shareGooglePlus(Activity mActivity, String urlFile) {

        disableExposure();
        try {

            L.e(TAG, "PATH FILE: " + urlFile);
            Intent mIntent = new Intent(Intent.ACTION_SEND);


            // Limits the share to the Google+ app.
            mIntent.setPackage("com.google.android.apps.plus");

            String appName = mActivity.getString(R.string.app_name);
            String textShare = "Created by " + appName + " :" + "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();

            mIntent.putExtra(Intent.EXTRA_TEXT, textShare);
            mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(urlFile));

            mIntent.setType("image/*");

            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            mActivity.startActivity(Intent.createChooser(mIntent, "Share photo to Google+"));

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            T.show("Please install Google+ to use this function!");
        }

    }

    public void shareMessages(Activity mActivity, String urlFile) {

        disableExposure();
        try {

            L.e(TAG, "PATH FILE: " + urlFile);
            Intent mIntent = new Intent(Intent.ACTION_SEND);


            // Limits the share to the Facebook Messenger app.
            mIntent.setPackage("com.facebook.orca");

            String appName = mActivity.getString(R.string.app_name);
            String textShare = "Created by " + appName + " :" + "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();

            mIntent.putExtra(Intent.EXTRA_TEXT, textShare);
            mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(urlFile));

            mIntent.setType("image/*");

            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            mActivity.startActivity(Intent.createChooser(mIntent, "Share photo to Facebook Messenger"));

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            T.show("Please install FB Messenger to use this function!");
        }

    }

    /**
     * Unlike the other methods, this one neither calls disableExposure nor catches exceptions
     * itself, and it is not limited to one package.
     */
    public void shareMore(Activity mActivity, String fileSave) {

        String storeUrl = "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();
        String shareText = "";
        // The Vietnamese text is chosen when AppUtils reports a Vietnamese locale; otherwise the
        // English one is used, so the empty initial value is always replaced.
        if (AppUtils.isLocaleVn()) {
            shareText = "Ảnh được tạo bởi: " + storeUrl;
        } else {
            shareText = "Photo create by: " + storeUrl;
        }

        UtilLib.getInstance().shareImageAndText(mActivity, fileSave, mActivity.getString(R.string.app_name), shareText);

    }
}
