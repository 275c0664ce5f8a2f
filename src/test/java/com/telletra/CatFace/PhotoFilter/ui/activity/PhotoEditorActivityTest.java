/*
 * Tests the photo editor: it opens a photo, shows filter overlays, adds sticker and text layers,
 * saves, and handles the back key. Each test writes a 200x100 solid blue PNG to a temporary
 * folder. It starts the editor with the extras the menu sends and waits until the photo is drawn
 * and laid out. The helpers tap views with touch events and drain the main looper so posted work
 * runs. Colour checks read pixels from the overlay, from views drawn into bitmaps, or from the
 * saved file, and allow a small per-channel tolerance. The sticker screen is either built from the
 * started Intent or skipped, and its result is fed back through receiveResult.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.libsticker.ChooseStickerActivity;
import com.libsticker.enums.SortTabIcon;
import com.telletra.CatFace.PhotoFilter.Await;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.RequestCode;
import com.telletra.CatFace.PhotoFilter.ui.dialog.DialogInputText;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;

import mylibsutil.util.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class uses native graphics mode, so bitmaps and views are really rendered and the pixel
 * asserts see actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {
    /**
     * These are RGB values with no alpha byte; the tests expect them at pixel (1,1) of the overlay
     * for filters 1 and 2. assertColor compares only the low three bytes, so the missing alpha
     * does not matter.
     */
    private static final int FILTER_1 = 0xE53935;
    private static final int FILTER_2 = 0xFFB300;
    /**
     * Each test gets a fresh folder, so the photo file never carries over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String photoPath;

    @Before
    public void makePhoto() throws Exception {
        // The width is twice the height, so once the editor has applied the photo's proportions
        // its main view is wider than it is tall; start waits for that, and the first test checks
        // the 2:1 ratio.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photoPath = file.getAbsolutePath();
    }

    // Opens the editor with the extras the menu sends, and waits for the photo.
    private PhotoEditorActivity start(SortTabIcon tab, boolean openSticker) throws Exception {
        // All four extras are set on every start; openSticker decides whether the sticker screen
        // is launched at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_EDITOR)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photoPath)
                .putExtra("BUNDLE_KEY_SORT_TAB_ICON", tab)
                .putExtra("BUNDLE_KEY_OPEN_STICKER", openSticker);
        final PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Waits until the photo is set and the main view has taken the photo's landscape shape;
        // before that, sizes and pixels are not final.
        Await.until(() -> activity.photoMain.getDrawable() != null && activity.mainView.getHeight() < activity.mainView.getWidth());
        return activity;
    }

    private static void tap(View view) {
        // Touches at (1,1) inside the view and then drains the main looper, so handlers posted by
        // the touch have run before the test reads state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the filter panel and taps the filter with that number.
    private static void chooseFilter(final Activity activity, int number) throws Exception {
        tap(activity.findViewById(R.id.btnFilterPhotoEditor));
        final ViewGroup list = activity.findViewById(R.id.listFilter);
        // Filter cells exist only after the list fills in. The cells sit in the list's second
        // child, and number is 1-based, so number 2 clicks child 1 of that row.
        Await.until(() -> list.getChildCount() > 1);
        ((ViewGroup) list.getChildAt(1)).getChildAt(number - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertColor(int expected, int actual) {
        // Shifts of 0, 8 and 16 compare the blue, green and red bytes, each within 8; alpha is
        // ignored. For example, expected 0xE53935 against actual 0xFFE03A38 differs by 5, 1 and 3
        // and passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            int difference = ((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF);
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), Math.abs(difference) <= 8);
        }
    }

    private static Bitmap drawn(View view) {
        // Renders the view at its laid-out size, so pixels can be read from what it draws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int filterColor(PhotoEditorActivity activity) {
        // Reads the overlay's bitmap directly rather than the screen, so it gives the filter
        // colour without the photo under it.
        return ((BitmapDrawable) activity.photoFilter.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void opensThePhotoZoomableWithThePinchTutorialOnce() throws Exception {
        PhotoEditorActivity activity = start(SortTabIcon.NONE, false);
        // The photo sits inside the zoom layout, and the main view is twice as wide as it is tall
        // (within 1 pixel of rounding), matching the 200x100 photo.
        assertSame(activity.layoutZoom, activity.photoMain.getParent());
        assertEquals(activity.mainView.getWidth(), 2 * activity.mainView.getHeight(), 1);
        assertEquals(View.VISIBLE, activity.photoTutZoom.getVisibility());
        activity.photoTutZoom.performClick();
        assertEquals(View.GONE, activity.photoTutZoom.getVisibility());
        // Dismissing the tutorial stores TUT_ZOOM_DONE, and a second editor in the same test reads
        // it and keeps the tutorial hidden.
        assertTrue(SharePrefUtils.getBoolean("TUT_ZOOM_DONE", false));
        assertEquals(View.GONE, start(SortTabIcon.NONE, false).photoTutZoom.getVisibility());
    }

    @Test
    public void filterShowsOverThePhotoAtTheSeekBarsAlpha() throws Exception {
        PhotoEditorActivity activity = start(SortTabIcon.NONE, false);
        // While a filter is being chosen, the filter panel replaces the top bar, and the
        // unfiltered photo is shown behind the list.
        chooseFilter(activity, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutListFilter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutTopPhotoEditor).getVisibility());
        ImageView original = activity.findViewById(R.id.bgOriginFilter);
        assertColor(Color.BLUE, ((BitmapDrawable) original.getDrawable()).getBitmap().getPixel(1, 1));
        assertEquals(View.VISIBLE, activity.photoFilter.getVisibility());
        assertColor(FILTER_2, filterColor(activity));
        // The overlay alpha is 25% of 255 in integer math: 25 * 255 = 6375, and 6375 / 100 = 63.
        assertEquals(25 * 255 / 100, activity.photoFilter.getImageAlpha());
        assertEquals(activity.photoMain.getWidth(), activity.photoFilter.getLayoutParams().width);
        assertEquals(activity.photoMain.getHeight(), activity.photoFilter.getLayoutParams().height);

        // Apply closes the panel and brings the top bar back.
        tap(activity.findViewById(R.id.filterApply));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutListFilter).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutTopPhotoEditor).getVisibility());
    }

    @Test
    public void cancelAndOriginalKeepTheAppliedFilter() throws Exception {
        PhotoEditorActivity activity = start(SortTabIcon.NONE, false);
        chooseFilter(activity, 1);
        tap(activity.findViewById(R.id.filterApply));

        // With filter 1 applied, previewing 2 and cancelling goes back to 1, not to no filter.
        chooseFilter(activity, 2);
        assertColor(FILTER_2, filterColor(activity));
        tap(activity.findViewById(R.id.filterCancel));
        assertEquals(View.VISIBLE, activity.photoFilter.getVisibility());
        assertColor(FILTER_1, filterColor(activity));

        chooseFilter(activity, 2);
        // Original hides the overlay only while the panel stays open; leaving with back restores
        // the applied filter 1.
        tap(activity.findViewById(R.id.filterOriginal));
        assertEquals(View.GONE, activity.photoFilter.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutListFilter).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.photoFilter.getVisibility());
        assertColor(FILTER_1, filterColor(activity));
    }

    @Test
    public void flowerCrownOpensTheStickerScreenAtOnceAndAddsTheChosenSticker() throws Exception {
        PhotoEditorActivity activity = start(SortTabIcon.FLOWER_CROWN, true);
        // With openSticker true and the flower crown tab, the sticker screen is started for a
        // result without any tap.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RequestCode.STICKER_SCREEN, request.requestCode);
        assertEquals(SortTabIcon.FLOWER_CROWN, request.intent.getSerializableExtra("BUNDLE_KEY_SORT_TAB_ICON"));

        ChooseStickerActivity screen = Robolectric.buildActivity(ChooseStickerActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The grid is the second child of the sticker screen's root view; its first item is the
        // first flower crown sticker's asset path.
        GridView grid = (GridView) root.getChildAt(1);
        assertEquals("sticker/flower_crown/1.png", grid.getAdapter().getItem(0));
        grid.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        // Passes the sticker screen's result back to the editor, as the system would after the
        // screen finishes.
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        View stickers = activity.stickerView;
        // The chosen sticker is drawn fully opaque at the centre of the sticker layer, and the
        // alpha seek bar appears.
        assertEquals(255, Color.alpha(drawn(stickers).getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2)));
        assertEquals(View.VISIBLE, activity.seekBarAlphaForStickerView.getVisibility());
        // A progress of 128 turns into a centre alpha of 128, so the seek bar sets the sticker
        // layer's alpha directly.
        activity.seekBarAlphaForStickerView.setProgress(128);
        assertEquals(128, Color.alpha(drawn(stickers).getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2)));
    }

    @Test
    public void catFaceOpensTheStickerScreenOnTheButtonAndCancelAddsNothing() throws Exception {
        PhotoEditorActivity activity = start(SortTabIcon.NONE, false);
        // With openSticker false, nothing is started at launch; only the sticker button starts the
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity.findViewById(R.id.btnStickerPhotoEditor));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseStickerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(SortTabIcon.NONE, request.intent.getSerializableExtra("BUNDLE_KEY_SORT_TAB_ICON"));
        // A cancelled result with no data adds no sticker and keeps the alpha seek bar invisible.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.stickerView.getCurrentSticker());
        assertEquals(View.INVISIBLE, activity.seekBarAlphaForStickerView.getVisibility());
    }

    @Test
    public void textIsAddedInTheChosenFontAndColourAndBlankTextIsNot() throws Exception {
        PhotoEditorActivity activity = start(SortTabIcon.NONE, false);
        tap(activity.findViewById(R.id.btnTextPhotoEditor));
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt_dialog_text)).setText("  ");
        // Whitespace-only text closes the dialog without adding a sticker.
        dialog.findViewById(R.id.btnOkInputText).performClick();
        assertFalse(dialog.isShowing());
        assertNull(activity.stickerView.getCurrentSticker());

        tap(activity.findViewById(R.id.btnTextPhotoEditor));
        dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edit_txt_dialog_text);
        input.setText("Meow");
        ListView fonts = dialog.findViewById(R.id.list_font);
        // Clicks the second row's view from the font adapter, and then the colour view, before
        // confirming.
        fonts.getAdapter().getView(1, null, fonts).performClick();
        View color = dialog.findViewById(R.id.viewColor);
        color.performClick();
        dialog.findViewById(R.id.btnOkInputText).performClick();

        // Drawn as the text in the font and colour the dialog showed.
        assertNotEquals(android.graphics.Typeface.DEFAULT, input.getTypeface());
        assertEquals(Color.BLACK, ((ColorDrawable) color.getBackground()).getColor());
        // The expected result is rebuilt with the same size, text, typeface and colour, and must
        // match the editor's sticker layer pixel for pixel.
        StickerView expected = new StickerView(activity, null);
        expected.layout(0, 0, activity.stickerView.getWidth(), activity.stickerView.getHeight());
        expected.addSticker(new TextSticker("Meow", input.getTypeface(), Color.BLACK));
        assertTrue(drawn(expected).sameAs(drawn(activity.stickerView)));
    }

    @Test
    public void saveWritesThePhotoUnderTheFilterAndStickerAndOpensTheSavedScreen() throws Exception {
        final PhotoEditorActivity activity = start(SortTabIcon.NONE, false);
        chooseFilter(activity, 1);
        tap(activity.findViewById(R.id.filterApply));
        tap(activity.findViewById(R.id.btnStickerPhotoEditor));
        // Feeds back the started sticker Intent with an OK result naming the first cat face
        // sticker.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ChooseStickerActivity.EXTRA_STICKER_PATH, "sticker/cat_face/1.png"));

        tap(activity.findViewById(R.id.btnSavePhotoEditor));
        // Saving finishes later off the main path, so the test waits for the started activity
        // before reading it.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        String path = saved.getStringExtra("BUNDLE_KEY_PATH_FILE_SAVED");
        // The saved path was passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));

        // The picture has the main view's size. At (2,2), blue under filter 1 at 63/255 gives red
        // 229*63/255 ≈ 57 (0x39), green 57*63/255 ≈ 14 (0x0E), and blue 192 + 53*63/255 ≈ 205
        // (0xCD).
        Bitmap picture = BitmapFactory.decodeFile(path);
        assertEquals(activity.mainView.getWidth(), picture.getWidth());
        assertEquals(activity.mainView.getHeight(), picture.getHeight());
        // The blue photo under filter 1 at 63 of 255.
        assertColor(0x390ECD, picture.getPixel(2, 2));
        // The cat face sticker in the middle, opaque, with no selection border.
        assertColor(0xFF8A65, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // A point 33 pixels up and left of the centre still shows the filtered photo, so no border
        // or handle is drawn around the sticker.
        assertColor(0x390ECD, picture.getPixel(picture.getWidth() / 2 - 33, picture.getHeight() / 2 - 33));
    }

    @Test
    public void backClosesThePanelFirstThenAsksToSaveCancelOrDiscard() throws Exception {
        final PhotoEditorActivity activity = start(SortTabIcon.NONE, false);
        tap(activity.findViewById(R.id.btnFilterPhotoEditor));
        // With the filter panel open, the back button only closes the panel and shows no dialog.
        tap(activity.findViewById(R.id.btnBackPhotoEditor));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutListFilter).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button only dismisses the dialog: nothing starts and the editor stays open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // On a later back press, the buttons of the dialog from the first press are clicked again;
        // positive saves and opens the saved screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SavedPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // Negative discards and goes to the menu as the root of a new task, and the editor
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
        assertTrue(activity.isFinishing());
    }
}
