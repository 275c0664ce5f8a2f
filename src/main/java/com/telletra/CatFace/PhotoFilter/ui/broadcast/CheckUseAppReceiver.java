/*
 * Runs when its broadcast arrives and posts a reminder notification when the app has not been
 * opened for three or more whole days. onReceive reads the last-open timestamp from
 * SharePrefUtils, and compareDifference turns the gap into days. On a hit it picks a random title
 * and message into fields. pushNotification then builds a PendingIntent to MenuActivity, a builder
 * and custom RemoteViews, all of which read those fields. Because instance fields carry the state
 * between calls, title, message and pendingIntent must be set before buildNotification runs.
 */
package com.telletra.CatFace.PhotoFilter.ui.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.MenuActivity;

import java.util.Date;
import java.util.Random;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;

public class CheckUseAppReceiver extends BroadcastReceiver {
    private final static String TAG = "CheckUseAppReceiver";
    private final static boolean DEV_MODE = false;

    /**
     * Set at the start of each onReceive; every helper uses it for resources and system services.
     */
    private Context mContext;
    private String title;
    private String message;
    private PendingIntent pendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;

        showLog();

        long currentTime = System.currentTimeMillis();

        // When no value is stored, the current time is used, so the gap is zero and nothing is
        // posted.
        long lastOpenTime = SharePrefUtils.getLong("LAST_OPEN_APP", currentTime);

        Date lastOpenApp = new Date(lastOpenTime);

        Date now = new Date(currentTime);

        compareDifference(lastOpenApp, now);
    }

    private String getRandomTitle() {
        String[] titles = mContext.getResources().getStringArray(R.array.array_title);
        // nextInt throws on a zero bound, so array_title needs at least one entry; the same holds
        // for array_message below.
        int randomIndex = new Random().nextInt(titles.length);
        return titles[randomIndex];
    }

    private String getRandomMessage() {
        String[] messages = mContext.getResources().getStringArray(R.array.array_message);
        int randomIndex = new Random().nextInt(messages.length);
        return messages[randomIndex];
    }

    private void compareDifference(Date lastOpenApp, Date now) {
        long dayMillis = getDayMillis();

        // Integer division drops partial days: a 71-hour gap gives 2 and posts nothing, while 72
        // hours gives 3. A last-open time in the future gives a negative count, which also posts
        // nothing.
        int days = (int) ((now.getTime() - lastOpenApp.getTime()) / dayMillis);

        L.d(TAG, "NOTIFICATION DAYS: " + days);

        if (days >= 3) {
            title = "♥♥ " + getRandomTitle() + " ♥♥";
            message = getRandomMessage();

            pushNotification();
        }
    }

    private void pushNotification() {
        Intent app = new Intent(mContext, MenuActivity.class);
        // Clear-top brings an existing MenuActivity to the front and drops activities above it,
        // instead of stacking a new copy.
        app.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent[] intents = new Intent[]{
                app
        };

        // A random request code makes PendingIntents from separate runs usually distinct, so
        // FLAG_UPDATE_CURRENT rarely rewrites an older one.
        int requestCode = generateRandom();
        pendingIntent = PendingIntent.getActivities(mContext, requestCode,
                intents, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = buildNotification();

        Notification notification = builder.build();

        // The defaults are OR-ed onto the built notification, adding sound, vibration and lights
        // to whatever flags the builder set.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // Replaces the collapsed view after build with the lock-screen layout, overriding the
        // plain title and text view the builder produced.
        notification.contentView = getComplexNotificationView(NotifyType.LOCK_SCREEN);

        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new reminder replace the previous one instead of adding
        // another.
        manager.notify(0, notification);
    }

    protected NotificationCompat.Builder buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.icon_192)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setColor(Color.parseColor("#EB6B56"))
                .setAutoCancel(true)
                .setShowWhen(true)
                .setContentIntent(pendingIntent);


        // Public visibility lets the full content show on the lock screen on API 21 and newer.
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        // API 16 and newer get the custom expanded layout; older versions fall back to a
        // BigTextStyle with the same title and message.
        if (ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            L.d(TAG, "JELLY_BEAN");

            builder = builder.setCustomBigContentView(getComplexNotificationView(NotifyType.NOTIFY));

        } else {
            L.d(TAG, "VERSION: " + Build.VERSION.SDK_INT);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);
        }

        return builder;
    }

    /**
     * Chooses one of two layouts. Both get the app icon and the current title and message, but
     * each uses its own view ids and text colours.
     */
    private RemoteViews getComplexNotificationView(NotifyType notifyType) {
        RemoteViews notificationView;

        if (notifyType == NotifyType.NOTIFY) {
            notificationView = new RemoteViews(mContext.getPackageName(),

                    R.layout.layout_push_notify);
            notificationView.setImageViewResource(R.id.image_icon_notification, R.drawable.icon_192);

            notificationView.setTextViewText(R.id.text_title, title);
            notificationView.setTextColor(R.id.text_title, mContext.getResources().getColor(R.color.color_text_title));

            notificationView.setTextViewText(R.id.text_message, message);
            notificationView.setTextColor(R.id.text_message, mContext.getResources().getColor(R.color.color_text_message));
        } else {
            notificationView = new RemoteViews(mContext.getPackageName(), R.layout.layout_lock_screen_notification);
            notificationView.setImageViewResource(R.id.image_icon, R.drawable.icon_192);

            notificationView.setTextViewText(R.id.text_L_title, title);
            notificationView.setTextColor(R.id.text_L_title, mContext.getResources().getColor(R.color.color_text_L_title));

            notificationView.setTextViewText(R.id.text_L_message, message);
            notificationView.setTextColor(R.id.text_L_message, mContext.getResources().getColor(R.color.color_text_L_message));
        }

        return notificationView;
    }

    private int generateRandom() {
        Random random = new Random();
        // nextInt(8999) yields 0 to 8998, so the result ranges from 1000 to 9998.
        return random.nextInt(8999) + 1000;
    }

    private enum NotifyType {
        NOTIFY,
        LOCK_SCREEN
    }

    private void showLog() {
    }

    private long getDayMillis() {
        // 86,400,000 ms; the L suffix makes the last multiplication a long one.
        return 24 * 60 * 60 * 1000L;
    }

}
