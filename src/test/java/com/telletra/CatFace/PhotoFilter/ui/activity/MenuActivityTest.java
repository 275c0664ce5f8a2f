/*
 * Drives MenuActivity through real touch events and recorded Intents. setUp registers
 * MediaProvider under the "media" authority and starts the menu as the splash would, without the
 * full ad. touch taps a view and lets the looper run, nextForResult and pick answer the system
 * picker, and nextStoreUri reads a store link. The tests check the editor extras each entry
 * produces, the frame-then-photo order, the cancel paths, the store links, the slide menu, the
 * full-ad request and the rate dialog on back.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.libsticker.enums.SortTabIcon;
import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.RequestCode;
import com.telletra.CatFace.PhotoFilter.ui.dialog.DialogRateApp;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * A fresh menu for each test, built in setUp.
     */
    private MenuActivity menu;

    /**
     * The media store: each content Uri's file is /sdcard/DCIM/<last segment>.jpg.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Always one row with only the DATA column, whatever the projection, selection or
            // sort; media("7") resolves to /sdcard/DCIM/7.jpg.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is typed as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        menu = start(false);
    }

    /**
     * The Intent the splash sends.
     */
    private static MenuActivity start(boolean isShowFullMyAds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isShowFullMyAds);
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    /**
     * A finger down and up; ripples run their animation before the click arrives.
     */
    private void touch(int id) {
        View view = menu.findViewById(id);
        long time = SystemClock.uptimeMillis();
        // Down and up share one down time, 50 ms apart at (2, 2) inside the view: a short tap,
        // well under the long-press timeout. Idling a second of looper time lets the click run
        // after the ripple.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The activity the menu started for a result; the plain list of started activities is emptied.
     */
    private IntentForResult nextForResult() {
        IntentForResult next = shadowOf(menu).getNextStartedActivityForResult();
        // startActivityForResult also records in the plain list; without clearing it, the
        // getNextStartedActivity in pick or nextStoreUri would return the picker instead of what
        // followed.
        shadowOf(menu).clearNextStartedActivities();
        return next;
    }

    private static Uri media(String id) {
        return Uri.parse("content://media/external/images/media/" + id);
    }

    /**
     * Answers the system picker with the photos and returns the editor Intent the menu started.
     */
    private Intent pick(boolean isMultiple, Uri... photos) {
        IntentForResult picker = nextForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // The default is the opposite of the expected value, so a picker Intent without the extra
        // fails in either case.
        assertEquals(isMultiple, picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isMultiple));
        assertEquals(RequestCode.PICK_IMAGE, picker.requestCode);
        Intent data = new Intent();
        // Several photos go into ClipData, the first through newRawUri and the rest as items added
        // in order; a single photo goes in as the data Uri.
        if (isMultiple) {
            ClipData clipData = ClipData.newRawUri(null, photos[0]);
            for (int i = 1; i < photos.length; i++) clipData.addItem(new ClipData.Item(photos[i]));
            data.setClipData(clipData);
        } else {
            data.setData(photos[0]);
        }
        // Delivered to onActivityResult with the request code recorded for this Intent.
        shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_OK, data);
        // The editor is started without a result, so it is read from the plain list.
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        return editor;
    }

    private String nextStoreUri() {
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Store links are ACTION_VIEW Intents whose data is a market: Uri.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void catFaceOpensTheEditorOnThePickedPhoto() {
        touch(R.id.mrl_cat_face);
        Intent editor = pick(false, media("7"));
        // A plain photo edit: no sticker tab and stickers closed. The defaults oppose the expected
        // values, so missing extras fail.
        assertEquals(TypePhotoEditor.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals("/sdcard/DCIM/7.jpg", editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(SortTabIcon.NONE, editor.getSerializableExtra("BUNDLE_KEY_SORT_TAB_ICON"));
        assertFalse(editor.getBooleanExtra("BUNDLE_KEY_OPEN_STICKER", true));
    }

    @Test
    public void flowerCrownOpensTheStickersAtOnce() {
        touch(R.id.mrl_flower_crown);
        // A file: Uri needs no provider; its path is used as it stands.
        Intent editor = pick(false, Uri.parse("file:///sdcard/DCIM/rose.jpg"));
        assertEquals("/sdcard/DCIM/rose.jpg", editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(SortTabIcon.FLOWER_CROWN, editor.getSerializableExtra("BUNDLE_KEY_SORT_TAB_ICON"));
        assertTrue(editor.getBooleanExtra("BUNDLE_KEY_OPEN_STICKER", false));
    }

    @Test
    public void cancelledPickStaysOnTheMenu() {
        touch(R.id.mrl_cat_face);
        IntentForResult picker = nextForResult();
        // A cancelled picker with null data starts nothing and leaves the menu open.
        shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void collageOpensTheEditorOnAllPickedPhotos() {
        touch(R.id.mrl_photo_collage);
        // The three ClipData items come out as paths in the same order.
        Intent editor = pick(true, media("1"), media("2"), media("3"));
        assertEquals(TypePhotoEditor.PHOTO_COLLAGE, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"),
                editor.getStringArrayListExtra("BUNDLE_KEY_LIST_PATH_FILE_COLLAGE"));
    }

    private IntentForResult openPhotoFrames() {
        touch(R.id.mrl_photo_frames);
        IntentForResult frames = nextForResult();
        assertEquals(PhotoFrameActivity.class.getName(), frames.intent.getComponent().getClassName());
        // The frames screen's request code is checked as the literal 106.
        assertEquals(106, frames.requestCode);
        return frames;
    }

    @Test
    public void chosenFrameThenPhotoOpensTheEditorInFrameMode() {
        IntentForResult frames = openPhotoFrames();
        // The frames screen's result carries the frame file and its category; the menu must hold
        // both until the photo is picked.
        PhotoFrames category = new PhotoFrames();
        category.setPhotoFramePosition(3);
        Intent result = new Intent().putExtra("BUNDLE_KEY_FRAME_PATH", "/sdcard/frames/cats_frame3.png")
                .putExtra("BUNDLE_KEY_FRAME_SELECTED", category);
        // Delivering the frame starts the picker at once, which pick then answers.
        shadowOf(menu).receiveResult(frames.intent, Activity.RESULT_OK, result);
        Intent editor = pick(false, media("9"));
        assertEquals(TypePhotoEditor.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals("/sdcard/DCIM/9.jpg", editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals("/sdcard/frames/cats_frame3.png", editor.getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        // The category survives the Intent round trip with position 3.
        assertEquals(3, ((PhotoFrames) editor.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED")).getPhotoFramePosition());
    }

    @Test
    public void photoFramesLeftWithoutResultOkPicksNothing() {
        IntentForResult frames = openPhotoFrames();
        // A cancelled frames screen starts no picker; the list was emptied when the frames Intent
        // was read, so any new start would show up here.
        shadowOf(menu).receiveResult(frames.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void albumOpensTheGallery() {
        touch(R.id.mrl_layout_album);
        assertEquals(PhotoGalleryActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoMakerMoreAndRateOpenTheStore() {
        touch(R.id.mrl_video_maker);
        // App entries open a details page, More opens a publisher search on NAME_STORE, and Rate
        // opens this app's own page.
        assertEquals("market://details?id=" + AppConst.NAME_STORE_VIDEO_MAKER_MENU, nextStoreUri());
        touch(R.id.mrl_btn_more);
        assertEquals("market://search?q=pub:" + AppConst.NAME_STORE, nextStoreUri());
        touch(R.id.mrl_btn_rate);
        assertEquals("market://details?id=" + menu.getPackageName(), nextStoreUri());
    }

    @Test
    public void appHotTogglesTheSlideMenuWithItsPromosAndAdSlot() {
        View slideMenu = menu.findViewById(R.id.layout_slide_menu);
        touch(R.id.mrl_btn_app_hot);
        // Opening hides the menu ads as INVISIBLE, so they keep their space, while closing further
        // down hides the slide menu as GONE.
        assertEquals(View.VISIBLE, slideMenu.getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.layout_menu_ads).getVisibility());

        int[] favorites = {R.id.btnFavoritesAnime, R.id.btnFavoritesTattoo, R.id.btnFavoritesGhosty,
                R.id.btnFavoritesCrown, R.id.btnFavoritesSixPack};
        String[] packages = {AppConst.NAME_STORE_ANIME, AppConst.NAME_STORE_TATTOO, AppConst.NAME_STORE_GHOSTY,
                AppConst.NAME_STORE_CROWN, AppConst.NAME_STORE_SIX_PACK};
        // Buttons and packages pair up by index.
        for (int i = 0; i < favorites.length; i++) {
            touch(favorites[i]);
            assertEquals("market://details?id=" + packages[i], nextStoreUri());
        }

        View sponsored = menu.findViewById(R.id.layoutPhotoSponsored);
        // Width times 452 comes first, then integer division by 679: a 1080 px width gives 488160
        // / 679 = 718, whereas dividing first would give 0.
        assertEquals(SCREEN.width * 452 / 679, sponsored.getLayoutParams().height);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.txtSponsored).getVisibility());

        touch(R.id.mrl_btn_app_hot);
        assertEquals(View.GONE, slideMenu.getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_menu_ads).getVisibility());
    }

    @Test
    public void fullScreenAdIsAskedOnlyWhenTheSplashSaysSo() {
        // The menu from setUp, started with false, has logged nothing under AdManager; a second
        // start with true adds exactly one entry.
        assertTrue(ShadowLog.getLogsForTag("AdManager").isEmpty());
        start(true);
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
    }

    @Test
    public void backShowsTheRateDialog() {
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogRateApp && dialog.isShowing());
        // Not now closes the dialog and leaves the menu open with nothing started.
        dialog.findViewById(R.id.text_button_not_now).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        // Rate opens this app's store page and finishes the menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_button_rate).performClick();
        assertEquals("market://details?id=" + menu.getPackageName(), nextStoreUri());
        assertTrue(menu.isFinishing());
    }
}
