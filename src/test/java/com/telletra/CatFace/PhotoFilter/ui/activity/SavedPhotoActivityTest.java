/*
 * Robolectric tests that open SavedPhotoActivity on a real PNG, tap its buttons and check the
 * intents it starts or the result it reaches. makePhoto runs before each test and writes the file.
 * start() launches the screen on that file's path. tap() clicks a view, drains the main looper and
 * returns what was started. The frame test follows PhotoFrameActivity's result through
 * MenuActivity's image picker to the PhotoEditorActivity intent, checking that the photo, frame
 * path and category arrive unchanged.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.CatFace.PhotoFilter.Await;
import com.telletra.CatFace.PhotoFilter.RequestCode;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotoActivityTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so every test
     * writes its own saved.png.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File photo;

    @Before
    public void makePhoto() throws Exception {
        photo = folder.newFile("saved.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 20×10 PNG rather than an empty file, so the screen has something it can
            // decode, show and share; PNG ignores the quality of 100.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Opens the screen as the editor does after saving.
    private SavedPhotoActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedPhotoActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_SAVED", photo.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so the path extra is read
        // and the views are bound before a test uses them.
        return Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
    }

    private static Intent tap(SavedPhotoActivity activity, View view) {
        // A DOWN then an UP at (1, 1) inside the view makes it register a click through its normal
        // touch handling; the arguments are downTime, eventTime, action, x, y and metaState.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs the click handler and anything it posts, so a started intent is recorded
        // before it is read; null comes back when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSavedPictureAndItsPath() throws Exception {
        final SavedPhotoActivity activity = start();
        assertEquals(photo.getAbsolutePath(), activity.textPhotoPath.getText().toString());
        // The drawable is waited for rather than asserted at once, since it may be set after
        // setup() returns.
        Await.until(() -> activity.imagePhotoSaved.getDrawable() != null);
    }

    @Test
    public void eachShareButtonHandsTheFileToItsApp() {
        // The third expected package below matches this default SMS app.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        SavedPhotoActivity activity = start();
        View[] buttons = {activity.btnShareFacebook, activity.btnShareInstagram, activity.btnShareMessageDefault,
                activity.btnShareGooglePlus, activity.btnShareMessageFacebook, activity.btnShareTwitter,
                activity.btnShareMessageMore};
        // packages[i] is the app buttons[i] must target; the last button targets none, leaving the
        // choice open.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.example.sms",
                "com.google.android.apps.plus", "com.facebook.orca", "com.twitter.android", null};
        for (int i = 0; i < buttons.length; i++) {
            Intent chooser = tap(activity, buttons[i]);
            // Each button wraps its share intent in a chooser; the inner intent sits in
            // EXTRA_INTENT and must carry the file's URI in EXTRA_STREAM.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(packages[i], share.getPackage());
            assertEquals(Uri.fromFile(photo), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // Before Android 4.4 no default SMS app is set: any messaging app may take it.
        int sdk = Build.VERSION.SDK_INT;
        // Level 18 takes the pre-4.4 branch; the finally block puts the real level back so other
        // tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            Intent chooser = tap(activity, activity.btnShareMessageDefault);
            assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aMissingAppGivesShareMessage() {
        // With activity checking on, starting an intent that nothing installed handles fails, as
        // on a device without Instagram; no activity starts and the toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SavedPhotoActivity activity = start();
        assertNull(tap(activity, activity.btnShareInstagram));
        assertEquals("Please install Instagram app to use this function!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFrameTriedOutGoesOnThroughThePickerToTheEditor() {
        SavedPhotoActivity activity = start();
        tap(activity, activity.btnTryItOutPhotoFrame);
        IntentForResult frames = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoFrameActivity.class.getName(), frames.intent.getComponent().getClassName());
        // The default of true makes the check fail if the extra is missing, so the picker must be
        // told explicitly not to go on to the frame screen itself.
        assertFalse(frames.intent.getBooleanExtra(PhotoFrameActivity.MENU_GO_PHOTO_FRAME, true));
        assertEquals(RequestCode.PHOTO_FRAMES_SCREEN, frames.requestCode);
        PhotoFrames category = new PhotoFrames();
        category.setPhotoFramePosition(2);
        // receiveResult delivers the picked frame path and category to the activity's result
        // handler for the intent it started.
        shadowOf(activity).receiveResult(frames.intent, Activity.RESULT_OK, new Intent()
                .putExtra("BUNDLE_KEY_FRAME_PATH", "/sdcard/frames/hearts_frame2.png")
                .putExtra("BUNDLE_KEY_FRAME_SELECTED", category));
        Intent menuIntent = shadowOf(activity).getNextStartedActivity();
        // The menu comes up as a new task with the old one cleared, and the saved screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menuIntent.getFlags());
        assertTrue(activity.isFinishing());

        // The menu intent is replayed in a real MenuActivity, which must open a GET_CONTENT image
        // picker.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
        IntentForResult picker = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the picked photo, the PHOTO_FRAME mode, and the frame path and category
        // from the earlier result, position 2 included.
        assertEquals(TypePhotoEditor.PHOTO_FRAME, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals("/sdcard/frames/hearts_frame2.png", editor.getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        assertEquals(2, ((PhotoFrames) editor.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED")).getPhotoFramePosition());
    }

    @Test
    public void homeBackAndSuggestions() {
        SavedPhotoActivity activity = start();
        // Both suggestion buttons open store pages through market URIs and leave the screen open.
        assertEquals(Uri.parse("market://details?id=com.telletra.LiveWallpaper"),
                tap(activity, activity.btnSetLiveWallpaper).getData());
        assertEquals(Uri.parse("market://details?id=com.telletra.TattooDesign"),
                tap(activity, activity.btnTryItOutTattooDesign).getData());
        assertFalse(activity.isFinishing());

        Intent menu = tap(activity, activity.btnHome);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
        assertTrue(activity.isFinishing());

        // A new activity is needed because the previous one is already finishing; Back starts
        // nothing and only finishes.
        activity = start();
        assertNull(tap(activity, activity.btnBack));
        assertTrue(activity.isFinishing());
    }
}
