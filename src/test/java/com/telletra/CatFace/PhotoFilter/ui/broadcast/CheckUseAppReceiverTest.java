/*
 * setUp runs the splash and keeps the alarm it scheduled. fireAlarmAfter backdates the last-open
 * time, fires that alarm's PendingIntent, drains the main looper and returns every notification
 * posted. The tests check the alarm's type, interval and target, the three-day boundary on each
 * side, and that the notification's tap action opens MenuActivity.
 */
package com.telletra.CatFace.PhotoFilter.ui.broadcast;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.telletra.CatFace.PhotoFilter.ui.activity.LoadingActivity;
import com.telletra.CatFace.PhotoFilter.ui.activity.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

import mylibsutil.util.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily reminder: the splash sets the alarm, the alarm reaches CheckUseAppReceiver, and the
 * receiver posts its notification once the app has not been opened for three days.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUseAppReceiverTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the alarm's repeat interval.
     */
    private static final long DAY = 86400000L;
    private Application app;
    private ScheduledAlarm alarm;

    /**
     * An offline splash: it asks the network nothing, but saves the open time and sets the alarm.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash takes its offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // The first alarm scheduled is the splash's, shared by every test through this field.
        alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /**
     * The app was last opened this long ago when the alarm goes off.
     */
    private List<Notification> fireAlarmAfter(long sinceLastOpen) throws Exception {
        // Overwrites the open time the splash saved; e.g. 3 * DAY puts it 259,200,000 ms before
        // now.
        SharePrefUtils.putLong("LAST_OPEN_APP", System.currentTimeMillis() - sinceLastOpen);
        alarm.operation.send();
        // The broadcast reaches the receiver on the main looper, so it must be drained before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void splashSetsADailyAlarmToTheReceiver() {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(DAY, alarm.interval);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(CheckUseAppReceiver.class.getName(), broadcast.getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedBeforeThreeWholeDays() throws Exception {
        // One minute short (259,140,000 ms) posts nothing, while exactly 3 * DAY posts, so the
        // boundary is at three full days.
        assertTrue(fireAlarmAfter(3 * DAY - 60000L).isEmpty());
    }

    @Test
    public void threeDaysPostTheReminderThatOpensTheMenu() throws Exception {
        List<Notification> notifications = fireAlarmAfter(3 * DAY);
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("♥♥ "));
        // Sending the content intent starts the activity it wraps, recorded on the application's
        // shadow.
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
    }
}
