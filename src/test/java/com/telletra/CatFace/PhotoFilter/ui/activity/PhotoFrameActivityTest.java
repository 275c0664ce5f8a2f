/*
 * Robolectric tests of PhotoFrameActivity, which lists frame categories from a catalogue served by
 * a local ContentServer, shows a category's frames in a grid and returns the chosen frame to its
 * caller. The catalogue is cached in SharePrefUtils under CACHE_FRAMES. A counter stored as
 * RELOAD_PHOTO_FRAME is compared with the value in remote_config.json to decide whether to ask the
 * server again. Each test launches the screen the way MenuActivity does, for result. It then
 * drives list and grid clicks, permission answers and back presses, and checks the server's
 * request log, toasts, dialogs and the result intent.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.Await;
import com.telletra.CatFace.PhotoFilter.ContentServer;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.RequestCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mylibsutil.util.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameActivityTest {
    /**
     * Paths are written as the server logs requests, with a leading slash.
     */
    private static final String FRAMES = "/App/PhotoEditor/PhotoFrames/";
    private static final String CATALOGUE = FRAMES + "CatFaceFilterEffects_BESTFREE_NATIVE_PhotoFrames.php";
    /**
     * A cached catalogue: its one category has no frames on the server.
     */
    private static final String CACHED = "{\"listPhotoFrames\":[{\"name\":\"Cached\",\"folder\":\"cached\","
            + "\"totalImage\":2,\"cover\":\"cached_cover.png\",\"icon\":\"cached_icon.png\"}]}";
    /**
     * Storage permission that a frame download needs.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final ContentServer server = new ContentServer();
    /**
     * Shared application, used for permissions, connectivity and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * As the menu starts it: for result PHOTO_FRAMES_SCREEN, with no extras unless given.
     */
    private PhotoFrameActivity start(Intent intent) {
        // Tests that need recreate() use startController directly.
        return startController(intent).get();
    }

    private ActivityController<PhotoFrameActivity> startController(Intent intent) {
        // The menu's startActivityForResult is only recorded by its shadow, not launched. The
        // recorded intent, including any extras the test set, is used to build the frame screen.
        Activity menu = Robolectric.buildActivity(MenuActivity.class).get();
        menu.startActivityForResult(intent.setClass(app, PhotoFrameActivity.class), RequestCode.PHOTO_FRAMES_SCREEN);
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(RequestCode.PHOTO_FRAMES_SCREEN, started.requestCode);
        // Also takes the same start off the menu's plain list of started intents, which is kept
        // apart from the for-result list.
        shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoFrameActivity.class, started.intent).setup();
    }

    private static ListView categories(final PhotoFrameActivity activity) throws Exception {
        // The categories load asynchronously, so the wait is for the list to exist, have an
        // adapter and show at least one row.
        Await.until(() -> {
            ListView list = activity.findViewById(R.id.list_frame_category);
            return list != null && list.getAdapter() != null && list.getChildCount() > 0;
        });
        return activity.findViewById(R.id.list_frame_category);
    }

    private static GridView openCategory(PhotoFrameActivity activity, int position) throws Exception {
        ListView list = categories(activity);
        // Clicks with the row view and its position, then idles the main looper so the page switch
        // runs before the grid is looked up.
        list.performItemClick(list.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.grid_photo_Frames);
    }

    private static String title(PhotoFrameActivity activity) {
        return ((TextView) activity.findViewById(R.id.text_action_bar_title)).getText().toString();
    }

    private static PhotoFrames category(ListView list, int position) {
        // The adapter's items are PhotoFrames categories.
        return (PhotoFrames) list.getAdapter().getItem(position);
    }

    private static void tapFrame(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The latest dialog must be an AppCompat AlertDialog.
     */
    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loseNetwork() {
        // Clearing the active network info makes the device look offline to the screen.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void choosingAFrameSavesItsFullImageAndReturnsIt() throws Exception {
        // Granted up front so that a tap goes straight to the download.
        shadowOf(app).grantPermissions(STORAGE);
        final PhotoFrameActivity activity = start(new Intent());
        // The server's catalogue has three categories. Once it is loaded, its JSON is stored in
        // CACHE_FRAMES.
        assertEquals(3, categories(activity).getAdapter().getCount());
        assertTrue(SharePrefUtils.getString("CACHE_FRAMES", "").contains("\"folder\":\"flowers\""));

        GridView grid = openCategory(activity, 1);
        assertEquals("Flowers", title(activity));
        // The Flowers grid shows 4 frames in 3 columns, with thumbnails fetched from the Thumb
        // subfolder. Children 0 and 1 share a row, and child 3 starts the next row in column 0.
        assertEquals(3, grid.getNumColumns());
        assertEquals(4, grid.getAdapter().getCount());
        Await.until(() -> server.requests().contains(FRAMES + "flowers/Thumb/frame4.png"));
        assertEquals(grid.getChildAt(1).getTop(), grid.getChildAt(0).getTop());
        assertEquals(grid.getChildAt(3).getLeft(), grid.getChildAt(0).getLeft());

        // Tapping index 1 downloads flowers/frame2.png and saves it at SAVE_PHOTO_FRAMES_PATH
        // formatted with "flowers" and 2. The screen then finishes with RESULT_OK, and the
        // returned category carries position 2.
        tapFrame(grid, 1);
        Await.until(activity::isFinishing);
        assertTrue(server.requests().contains(FRAMES + "flowers/frame2.png"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        String path = result.getStringExtra("BUNDLE_KEY_FRAME_PATH");
        assertEquals(String.format(AppConst.SAVE_PHOTO_FRAMES_PATH, "flowers", 2), path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(120, saved.getWidth());
        assertEquals(Color.rgb(253, 216, 53), saved.getPixel(0, 0));
        // The saved frame is 120 px wide, with a solid yellow corner and a transparent pixel at
        // (60,80).
        assertEquals(Color.TRANSPARENT, saved.getPixel(60, 80));
        PhotoFrames selected = (PhotoFrames) result.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        assertEquals("flowers", selected.getFolder());
        assertEquals(2, selected.getPhotoFramePosition());
    }

    @Test
    public void aRecreatedScreenStillListsAndOpensTheCategories() throws Exception {
        ActivityController<PhotoFrameActivity> controller = startController(new Intent());
        categories(controller.get());
        // After recreate the list still shows all three categories. The pager must have its
        // adapter before a category can be opened.
        controller.recreate();
        final PhotoFrameActivity activity = controller.get();
        assertEquals(3, categories(activity).getAdapter().getCount());
        Await.until(() -> ((ViewPager) activity.findViewById(R.id.pager_frames)).getAdapter() != null);
        GridView grid = openCategory(activity, 2);
        assertEquals("Stars", title(activity));
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void unchangedCounterUsesTheCache() throws Exception {
        // With a cache and a stored counter of 1, and the remote config left as the server serves
        // it, only remote_config.json is requested. The categories come from the cache.
        SharePrefUtils.putString("CACHE_FRAMES", CACHED);
        SharePrefUtils.putInt("RELOAD_PHOTO_FRAME", 1);
        ListView list = categories(start(new Intent()));
        assertEquals("Cached", category(list, 0).getName());
        assertTrue(server.requests().contains("/remote_config.json"));
        assertFalse(server.requests().contains(CATALOGUE));
    }

    @Test
    public void changedCounterAsksAgain() throws Exception {
        SharePrefUtils.putString("CACHE_FRAMES", CACHED);
        SharePrefUtils.putInt("RELOAD_PHOTO_FRAME", 1);
        // The remote counter 2 differs from the stored 1, so the catalogue is requested again. The
        // new counter and catalogue are then stored.
        server.put("/remote_config.json", "{\"CATFACEPHOTOFILTEREFFECT_REQUEST_LIST_PHOTO_FRAME\": 2}");
        ListView list = categories(start(new Intent()));
        assertEquals("Hearts", category(list, 0).getName());
        assertEquals(2, SharePrefUtils.getInt("RELOAD_PHOTO_FRAME", 0));
        assertTrue(SharePrefUtils.getString("CACHE_FRAMES", "").contains("Hearts"));
    }

    @Test
    public void offlineWithoutCacheCloses() {
        // Offline with no cache, the screen shows the no-network toast and finishes without
        // sending any request.
        loseNetwork();
        PhotoFrameActivity activity = start(new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void failedRequestFallsBackToTheCacheElseCloses() throws Exception {
        // An unreadable catalogue plus a changed counter forces a failing request. With a cache
        // the screen falls back to it and stays open; with an empty cache it shows the no-network
        // toast and finishes.
        server.put(CATALOGUE, "not a catalogue");
        server.put("/remote_config.json", "{\"CATFACEPHOTOFILTEREFFECT_REQUEST_LIST_PHOTO_FRAME\": 2}");
        SharePrefUtils.putString("CACHE_FRAMES", CACHED);
        final PhotoFrameActivity cached = start(new Intent());
        Await.until(() -> server.requests().contains(CATALOGUE));
        assertEquals("Cached", category(categories(cached), 0).getName());
        assertFalse(cached.isFinishing());

        SharePrefUtils.putString("CACHE_FRAMES", "");
        final PhotoFrameActivity uncached = start(new Intent());
        Await.until(uncached::isFinishing);
        assertEquals(app.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheFramesPageThenTheScreen() throws Exception {
        // With MENU_GO_PHOTO_FRAME set to false, the first back press returns from a category's
        // grid to the category list. The second finishes with RESULT_CANCELED and starts
        // MenuActivity in a cleared new task.
        PhotoFrameActivity activity = start(new Intent().putExtra(PhotoFrameActivity.MENU_GO_PHOTO_FRAME, false));
        openCategory(activity, 2);
        assertEquals("Stars", title(activity));
        activity.onBackPressed();
        assertEquals(app.getString(R.string.text_title_photo_frames), title(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());

        // Started without that extra, back simply finishes and starts nothing.
        PhotoFrameActivity fromMenu = start(new Intent());
        categories(fromMenu);
        fromMenu.onBackPressed();
        assertTrue(fromMenu.isFinishing());
        assertNull(shadowOf(fromMenu).getNextStartedActivity());
    }

    @Test
    public void missingPermissionIsAskedForBeforeTheDownload() throws Exception {
        PhotoFrameActivity activity = start(new Intent());
        tapFrame(openCategory(activity, 0), 0);
        // Without the storage permission, tapping a frame requests it instead of downloading.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(STORAGE, asked.requestedPermissions[0]);
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // While the system may still ask, a denial shows the deny dialog, and Yes requests the
        // permission again as a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals(app.getString(R.string.message_permission_deny), dialogMessage());
        clickPositive();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());

        // When it may no longer ask, the remember dialog's Yes opens this app's details settings.
        // No frame has been fetched up to this point.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals(app.getString(R.string.message_permission_remember), dialogMessage());
        clickPositive();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(server.requests().contains(FRAMES + "hearts/frame1.png"));

        shadowOf(app).grantPermissions(STORAGE);
        // Once the permission is granted, the download runs and the screen finishes with
        // RESULT_OK.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void failedDownloadShowsTheMessageAndStays() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // The cached category has no files on the server, so its download fails. The screen shows
        // the save-error toast and stays open.
        SharePrefUtils.putString("CACHE_FRAMES", CACHED);
        PhotoFrameActivity activity = start(new Intent());
        tapFrame(openCategory(activity, 0), 0);
        final String message = app.getString(R.string.error_save_image);
        Await.until(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests().contains(FRAMES + "cached/frame1.png"));
        assertFalse(activity.isFinishing());
    }
}
