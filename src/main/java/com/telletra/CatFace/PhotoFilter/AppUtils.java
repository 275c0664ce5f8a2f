/*
 * Static helpers shared by the screens: one analytics tracker created lazily and kept in sTracker,
 * logging of the app's signing key hashes, a repeating wake-up alarm aimed at CheckUseAppReceiver,
 * runtime permission checks and requests, yes/no dialogs for a refused permission, and the device
 * language. sTracker is the only shared state. Every other method works from its arguments alone,
 * and the dialog helpers pass their listeners unchanged to CommonDialog.showDialogConfirm.
 */
package com.telletra.CatFace.PhotoFilter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telletra.CatFace.PhotoFilter.ui.broadcast.CheckUseAppReceiver;
import com.telletra.CatFace.PhotoFilter.ui.dialog.CommonDialog;

import java.security.MessageDigest;
import java.util.Locale;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;

public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Shared by all callers in the process; read and written only inside the synchronized
     * getDefaultTracker.
     */
    private static Tracker sTracker;

    /**
     * One tracker for the whole process, created on first use.
     */
    public static synchronized Tracker getDefaultTracker(Application application) {
        // Holding the class lock means two threads that arrive together create one tracker, not
        // two.
        if (sTracker == null) {
            sTracker = GoogleAnalytics.getInstance(application).newTracker("YOUR_ANALYTICS_TRACKING_ID");
        }
        return sTracker;
    }

    public static void sendTracker(Application application) {
        // The hit carries no screen name of its own, so it reports whatever the tracker already
        // holds.
        getDefaultTracker(application).send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Logs the key hash of each signature the package is signed with.
     */
    public static void genKeyHashFacebook(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest for each signature, so each hash covers one certificate only.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the text with a line break, so the logged hash is followed
                // by a newline.
                L.d(TAG, "KeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // Any failure, in the package lookup or the digest, is only logged; nothing reaches
            // the caller.
            L.e(TAG, "KeyHash: " + e.getMessage());
        }
    }

    /**
     * Repeats a broadcast to CheckUseAppReceiver every interval milliseconds, the first one
     * interval from now. Calling it again replaces the earlier alarm.
     */
    public static void startTaskService(Context context, long interval) {
        Intent intent = new Intent(context, CheckUseAppReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this receiver; that
        // is what lets a new alarm take the old one's place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Wall-clock time that wakes the device: with an interval of 3600000 the first broadcast
        // comes an hour after the call and then hourly, though the system may shift repeating
        // alarms to batch them.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
    }

    public static boolean isPermissionAllow(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Asynchronous: the answer arrives later in the activity's onRequestPermissionsResult
        // under this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener listenerRetry) {
        showDenyDialog(activity, listenerRetry, null);
    }

    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener listenerRetry, DialogInterface.OnClickListener listenerCancel) {
        CommonDialog.showDialogConfirm(activity, R.string.message_permission_deny, activity.getString(R.string.text_button_yes),
                activity.getString(R.string.text_button_no), listenerRetry, listenerCancel);
    }

    /**
     * The permission was denied for good: only the app's settings can allow it now.
     */
    public static void showRememberDialog(final Activity activity) {
        showRememberDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the system settings page for this app's own package.
                ExtraUtils.openAppSettings(activity, activity.getPackageName());
            }
        }, null);
    }

    public static void showRememberDialog(Activity activity, DialogInterface.OnClickListener listenerSettings, DialogInterface.OnClickListener listenerCancel) {
        CommonDialog.showDialogConfirm(activity, R.string.message_permission_remember, activity.getString(R.string.text_button_yes),
                activity.getString(R.string.text_button_no), listenerSettings, listenerCancel);
    }

    public static boolean isLocaleVn() {
        // Only the language code is compared, so vi_VN and plain vi both give true, while en gives
        // false.
        return "vi".equals(getCurrentLocale());
    }

    public static String getCurrentLocale() {
        // Language only, without the country: a default locale of en_US returns "en".
        return Locale.getDefault().getLanguage();
    }
}
