/*
 * Tests the photo detail screen that the gallery opens when a grid cell is tapped. Each test
 * starts it from the Intent the gallery really sent, or from a hand-built one for the permission
 * case. They check the pager of pages, the edit, share, wallpaper, delete and back buttons, and
 * the pages after recreation. PhotoGalleryActivityTest does the shared setup and supplies the
 * helpers for photos, the gallery and dialog messages. The static helpers here (startDetail,
 * pager, touch, click, askToDelete) are package-visible so other tests can reuse them.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    /**
     * Kept in creation order, but the asserts show the gallery lists them in reverse: grid
     * position 0 is photos[2] and position 2 is photos[0], while position 1 is photos[1].
     */
    private File[] photos;

    @Before
    public void setUp() throws Exception {
        // The gallery test's setUp runs first, so the environment it sets up is ready before the
        // three coloured photos are made through its photo helper.
        new PhotoGalleryActivityTest().setUp();
        photos = new File[]{
                PhotoGalleryActivityTest.photo("photo_1.png", Color.RED),
                PhotoGalleryActivityTest.photo("photo_2.jpg", Color.GREEN),
                PhotoGalleryActivityTest.photo("photo_3.png", Color.BLUE)};
    }

    /**
     * Taps the photo at this grid position and starts the detail with the gallery's Intent.
     */
    static ActivityController<PhotoDetailActivity> startDetail(int position) throws Exception {
        PhotoGalleryActivity gallery = PhotoGalleryActivityTest.openGallery().get();
        GridView grid = PhotoGalleryActivityTest.grid(gallery);
        // Runs the gallery's pending main-looper work before getChildAt, so the tap goes to a cell
        // the grid has already added.
        ShadowLooper.idleMainLooper();
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Takes the Intent the gallery started on the tap, so the detail screen gets exactly the
        // extras the real flow sends.
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        ActivityController<PhotoDetailActivity> detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
        // Lets the detail's posted main-looper work finish before the tests read its pager or
        // buttons.
        ShadowLooper.idleMainLooper();
        return detail;
    }

    static PhotoDetailActivity openDetail(int position) throws Exception {
        return startDetail(position).get();
    }

    static ViewPager pager(PhotoDetailActivity detail) {
        return (ViewPager) detail.findViewById(R.id.pager_photo);
    }

    /**
     * Sends a DOWN then an UP event at (0,0) rather than a click; the tests use it for the edit
     * and back buttons, which they drive through touch events.
     */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * ButterKnife's debounce re-enables every bound button from the main looper, and the dialog's
     * buttons answer through it: it is run after each click.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks delete, then checks that the newest dialog asks the delete question, so the tests
     * click the buttons of the right dialog.
     */
    static AlertDialog askToDelete(PhotoDetailActivity detail) {
        click(detail.findViewById(R.id.image_delete_photo));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.message_confirm_delete_photo), PhotoGalleryActivityTest.message(dialog));
        return dialog;
    }

    @Test
    public void opensOnTheTappedPhotoInAPagerOverAll() throws Exception {
        // Position 1 is the middle cell: the pager holds a page for every one of the three photos
        // and starts on page 1.
        PhotoDetailActivity detail = openDetail(1);
        assertEquals(3, pager(detail).getAdapter().getCount());
        assertEquals(1, pager(detail).getCurrentItem());
    }

    @Test
    public void editOpensTheEditorOnTheShownPhoto() throws Exception {
        // Position 2 is photos[0], so the editor Intent must carry that photo's path and the
        // PHOTO_EDITOR type.
        PhotoDetailActivity detail = openDetail(2);
        touch(detail.findViewById(R.id.image_edit_photo));
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photos[0].getAbsolutePath(), editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(TypePhotoEditor.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
    }

    @Test
    public void sharesAndSetsAsWallpaperTheShownPhoto() throws Exception {
        PhotoDetailActivity detail = openDetail(0);
        // Position 0 shows photos[2], so the shared stream and the wallpaper data must both be
        // that file's URI.
        Uri shown = Uri.fromFile(photos[2]);
        click(detail.findViewById(R.id.image_share_photo));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(detail.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(shown, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share text is a fixed prefix followed by the app's own package name.
        assertEquals("Photo create by: https://play.google.com/store/apps/details?id=" + detail.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The wallpaper chooser wraps ACTION_ATTACH_DATA with the same URI and type as the share.
        click(detail.findViewById(R.id.image_set_wallpaper));
        chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(detail.getString(R.string.text_set_wallpaper), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent wallpaper = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        assertEquals(shown, wallpaper.getData());
        assertEquals("image/*", wallpaper.getType());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndFlagsTheGallery() throws Exception {
        PhotoDetailActivity detail = openDetail(1);
        // The negative button only closes the dialog; the file must still be there.
        click(askToDelete(detail).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(photos[1].exists());

        click(askToDelete(detail).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(photos[1].exists());
        assertEquals(detail.getString(R.string.message_photo_deleted), ShadowToast.getTextOfLatestToast());
        // The deleted photo's page is gone but two remain, so the screen stays open, and the
        // gallery's static FILE_CHANGED flag is raised.
        assertEquals(2, pager(detail).getAdapter().getCount());
        assertFalse(detail.isFinishing());
        assertTrue(PhotoGalleryActivity.FILE_CHANGED);
    }

    @Test
    public void deletingTheLastPhotoCloses() throws Exception {
        // Deleting two photos before opening leaves photos[2] as the only grid cell, at position
        // 0, so the confirmed delete empties the list.
        photos[0].delete();
        photos[1].delete();
        PhotoDetailActivity detail = openDetail(0);
        click(askToDelete(detail).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(photos[2].exists());
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(PhotoGalleryActivity.FILE_CHANGED);
    }

    @Test
    public void withoutTheStoragePermissionItsButtonsDoNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PhotoGalleryActivityTest.READ);
        // Built by hand because the gallery is not used here; the photo list travels as an
        // ArrayList of File under LIST_PHOTO.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("IMAGE_SELECTED", photos[0].getAbsolutePath())
                .putExtra("LIST_PHOTO", new ArrayList<>(Arrays.asList(photos)));
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        assertEquals(2222, shadowOf(detail).getLastRequestedPermission().requestCode);
        // Clears whatever activity the screen started while being created, so the null check below
        // only sees what the buttons start.
        shadowOf(detail).getNextStartedActivity();
        touch(detail.findViewById(R.id.image_edit_photo));
        click(detail.findViewById(R.id.image_share_photo));
        click(detail.findViewById(R.id.image_set_wallpaper));
        click(detail.findViewById(R.id.image_delete_photo));
        // With read permission denied, no button starts an activity, shows a dialog or deletes the
        // file.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(photos[0].exists());
    }

    @Test
    public void aRecreatedScreenStillHasThePhotoOfEachPage() throws Exception {
        ActivityController<PhotoDetailActivity> controller = startDetail(1);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        Set<File> shown = new HashSet<>();
        // After recreation the pages are collected from the fragment manager; a set is compared,
        // so page order does not matter, only that each page still knows its photo.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof PhotoDetailActivity.ImageFragment) {
                shown.add(((PhotoDetailActivity.ImageFragment) page).getImageSource());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(photos)), shown);
    }

    @Test
    public void backCloses() throws Exception {
        PhotoDetailActivity detail = openDetail(0);
        // Back is driven by touch events, like edit.
        touch(detail.findViewById(R.id.image_back_gallery));
        assertTrue(detail.isFinishing());
    }
}
