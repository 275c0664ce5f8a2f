/*
 * Robolectric tests of PhotoGalleryActivity, which lists saved images from
 * AppConst.PATH_FILE_SAVE_PHOTO in a grid. setUp empties that folder, clears the static
 * FILE_CHANGED flag and grants read permission. photo() writes small images there, and openGallery
 * starts the screen and waits until the grid has an adapter or the screen is finishing. Tests that
 * change the static AppConst paths restore them in finally blocks, because the statics carry over
 * to later tests.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.Await;
import com.telletra.CatFace.PhotoFilter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryActivityTest {
    /**
     * Read permission; the screen requests it with request code 1111.
     */
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * The save folder outlives a test (AppConst is static): it is emptied, and the flag cleared.
     */
    @Before
    public void setUp() {
        // The folder is created first so that listFiles has a directory to list.
        File dir = new File(AppConst.PATH_FILE_SAVE_PHOTO);
        dir.mkdirs();
        for (File file : dir.listFiles()) {
            file.delete();
        }
        PhotoGalleryActivity.FILE_CHANGED = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
    }

    /**
     * A small solid image in the save folder, as the editor would leave one.
     */
    static File photo(String name, int color) throws Exception {
        // A name ending in lowercase ".png" is written as PNG; any other name is written as JPEG
        // at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(AppConst.PATH_FILE_SAVE_PHOTO, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * As the menu's Album button starts it, waiting for the folder to be read.
     */
    static ActivityController<PhotoGalleryActivity> openGallery() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class);
        ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup();
        final PhotoGalleryActivity activity = controller.get();
        // Either outcome ends the wait, so tests that expect the screen to close can use this
        // helper too.
        Await.until(() -> grid(activity).getAdapter() != null || activity.isFinishing());
        return controller;
    }

    static GridView grid(PhotoGalleryActivity activity) {
        return (GridView) activity.findViewById(R.id.grid_gallery_photo);
    }

    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The adapter's items are Files; their names are collected in adapter order.
            names.add(((File) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsAcceptedPhotosNewestNameFirstFourToARow() throws Exception {
        // Files named photo_4.PNG and notes.txt are left out. The other four are listed in
        // descending name order: 5, 3, 2, 1.
        photo("photo_1.png", Color.RED);
        photo("photo_3.jpg", Color.GREEN);
        photo("photo_5.jpeg", Color.BLUE);
        photo("photo_2.png", Color.YELLOW);
        photo("photo_4.PNG", Color.CYAN);
        new File(AppConst.PATH_FILE_SAVE_PHOTO, "notes.txt").createNewFile();
        GridView grid = grid(openGallery().get());
        assertEquals(Arrays.asList("photo_5.jpeg", "photo_3.jpg", "photo_2.png", "photo_1.png"), names(grid));
        // After layout all four cells sit on one row, each a quarter of the grid's width.
        ShadowLooper.idleMainLooper();
        assertEquals(4, grid.getChildCount());
        assertEquals(grid.getWidth() / 4, grid.getChildAt(3).getWidth());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
    }

    @Test
    public void listsTheAppsOwnFolderWhereTheEditorFellBackTo() throws Exception {
        String saveFolder = AppConst.PATH_FILE_SAVE_PHOTO;
        String shareFolder = AppConst.PATH_FILE_SAVE_SHARE_PHOTO;
        // A plain file used as a parent, so a save folder beneath it cannot be created.
        File notAFolder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not_a_folder");
        notAFolder.createNewFile();
        try {
            // The photo is written to the app's external files directory, which is where the
            // gallery is expected to look once the configured folder cannot be made.
            AppConst.PATH_FILE_SAVE_PHOTO = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/";
            photo("photo_1.png", Color.RED);
            // A new start: the save folder is again one that cannot be made.
            AppConst.PATH_FILE_SAVE_PHOTO = notAFolder + "/CatFacePhotoFilter/";
            assertEquals(Arrays.asList("photo_1.png"), names(grid(openGallery().get())));
        } finally {
            AppConst.PATH_FILE_SAVE_PHOTO = saveFolder;
            AppConst.PATH_FILE_SAVE_SHARE_PHOTO = shareFolder;
        }
    }

    @Test
    public void withoutPhotosItSaysSoAndCloses() throws Exception {
        // With only a non-image file in the folder, the screen shows the no-photo toast and
        // finishes.
        new File(AppConst.PATH_FILE_SAVE_PHOTO, "notes.txt").createNewFile();
        PhotoGalleryActivity activity = openGallery().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());

        // A save path that is a file cannot be listed.
        String saveFolder = AppConst.PATH_FILE_SAVE_PHOTO;
        // Cleared so that the next check sees a toast from the second start only.
        ShadowToast.reset();
        try {
            // A save path that names a file rather than a folder.
            AppConst.PATH_FILE_SAVE_PHOTO = saveFolder + "notes.txt";
            activity = openGallery().get();
        } finally {
            AppConst.PATH_FILE_SAVE_PHOTO = saveFolder;
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The system's answer "denied" (rationale: whether it may still ask), then Yes in the dialog
     * that shows the expected message.
     */
    static void answerDeniedAndSayYes(PhotoGalleryActivity activity, boolean rationale, int message) {
        // Sets whether the system may still ask, sends a denied result with code 1111, checks the
        // dialog's message, then clicks Yes and idles the main looper.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ, rationale);
        activity.onRequestPermissionsResult(1111, new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deniedPermissionAsksAgainThenPointsToSettings() throws Exception {
        photo("photo_1.png", Color.RED);
        // With the permission denied, setup requests it with code 1111 and leaves the grid without
        // an adapter.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ);
        final PhotoGalleryActivity activity = Robolectric.buildActivity(PhotoGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1111, request.requestCode);
        assertNull(grid(activity).getAdapter());

        // Denied: the deny dialog's Yes asks again.
        answerDeniedAndSayYes(activity, true, R.string.message_permission_deny);
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1111, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Denied for good: the remember dialog's Yes opens the app's settings.
        answerDeniedAndSayYes(activity, false, R.string.message_permission_remember);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent's data is the package URI of this app.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        // Allowed at last: the grid fills.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        // Granting and then sending a granted result loads the folder into the grid.
        activity.onRequestPermissionsResult(1111, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        Await.until(() -> grid(activity).getAdapter() != null);
        assertEquals(Arrays.asList("photo_1.png"), names(grid(activity)));
    }

    @Test
    public void returningAfterAChangeReloadsTheGrid() throws Exception {
        File first = photo("photo_1.png", Color.RED);
        photo("photo_2.png", Color.GREEN);
        ActivityController<PhotoGalleryActivity> controller = openGallery();
        final PhotoGalleryActivity activity = controller.get();
        // The gallery is paused, a file is deleted and FILE_CHANGED is set. On resume the flag is
        // cleared and the grid reloads to the one remaining photo.
        controller.pause();
        first.delete();
        PhotoGalleryActivity.FILE_CHANGED = true;
        controller.resume();
        assertFalse(PhotoGalleryActivity.FILE_CHANGED);
        Await.until(() -> grid(activity).getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("photo_2.png"), names(grid(activity)));
    }
}
