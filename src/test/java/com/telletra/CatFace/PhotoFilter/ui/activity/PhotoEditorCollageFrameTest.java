/*
 * Robolectric tests that open PhotoEditorActivity in collage mode and in frame mode with the
 * intents the menu sends, then check what is drawn on screen and in the saved file. Before each
 * test a local ContentServer starts, and it stops afterwards. Frame images are read from its files
 * directory, and its request log shows which frames were fetched. Helpers write solid-colour PNGs
 * to a temporary folder, tap views with a down/up touch pair and sample pixels at the centres of
 * expected cells. Work that finishes asynchronously is waited for with Await.until before anything
 * is asserted.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.google.gson.Gson;
import com.telletra.CatFace.PhotoFilter.Await;
import com.telletra.CatFace.PhotoFilter.ContentServer;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorCollageFrameTest {
    /**
     * Folder of the hearts category under the server's files root. serverFile joins it to
     * ContentServer.FILES_DIR to read local copies, and request checks prefix it with "/".
     */
    private static final String HEARTS = "App/PhotoEditor/PhotoFrames/hearts/";
    /**
     * Holds the photos written by photo(); JUnit removes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One server per test instance. It is started in setUp and stopped in tearDown, so every test
     * sees a fresh request log.
     */
    private final ContentServer server = new ContentServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills a 200x100 bitmap with one colour and writes it as PNG. The photo is twice as wide as
     * tall, which matches the wait in startFrame for mainView to become wider than tall.
     */
    private String photo(int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // Opens the editor as the menu does for the collage.
    private PhotoEditorActivity startCollage(int... colors) throws Exception {
        // Each colour becomes one file, in order, so collage photo i has colors[i] and
        // assertPlaces can pair them by index.
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            paths.add(photo(color));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_COLLAGE)
                .putStringArrayListExtra("BUNDLE_KEY_LIST_PATH_FILE_COLLAGE", paths);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out when the helpers return.
        return Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
    }

    // Opens the editor as the menu does with the frame PhotoFrameActivity returned, and waits for the photo.
    private PhotoEditorActivity startFrame() throws Exception {
        // The category is built from JSON the way the catalogue delivers it. Position 1 matches
        // frame1.png, the path passed below: tapping thumbnail index 1 later gives frame2.png, so
        // positions count from 1.
        PhotoFrames hearts = new Gson().fromJson("{\"name\":\"Hearts\",\"folder\":\"hearts\",\"totalImage\":4}", PhotoFrames.class);
        hearts.setPhotoFramePosition(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_FRAME)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photo(Color.BLUE))
                .putExtra("BUNDLE_KEY_FRAME_PATH", serverFile("frame1.png"))
                .putExtra("BUNDLE_KEY_FRAME_SELECTED", hearts);
        final PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Both the photo drawable and mainView's landscape size must be in place; sizes and pixels
        // read earlier would come from an unloaded view.
        Await.until(() -> activity.photoMain.getDrawable() != null && activity.mainView.getHeight() < activity.mainView.getWidth());
        return activity;
    }

    private static String serverFile(String name) {
        return new File(ContentServer.FILES_DIR, HEARTS + name).getAbsolutePath();
    }

    /**
     * Sends ACTION_DOWN then ACTION_UP at (1,1) so the click goes through the view's touch
     * handling. Idling the main looper runs the click that the view posts on ACTION_UP.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the layout panel and returns its items once loaded.
    private static ViewGroup openLayouts(PhotoEditorActivity activity) throws Exception {
        // The list holds exactly one child, a ViewGroup whose children are the layout items, so
        // the wait is for that one child.
        tap(activity.findViewById(R.id.btnLayoutPhotoEditor));
        final ViewGroup list = activity.findViewById(R.id.listLayout);
        Await.until(() -> list.getChildCount() == 1);
        return (ViewGroup) list.getChildAt(0);
    }

    /**
     * Renders the view at its current size. The view must already be laid out, because
     * Bitmap.createBitmap rejects a width or height of 0.
     */
    private static Bitmap picture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Each colour at the middle of its cell, the cells given as {left, top, right, bottom} fractions.
    private static void assertPlaces(Bitmap picture, int[] colors, float[][] cells) {
        // Only the first colors.length cells are read. Example: cell {0.5, 0, 1, 0.5} on a 300x200
        // picture samples x = (0.5+1)/2*300 = 225 and y = (0+0.5)/2*200 = 50.
        for (int i = 0; i < colors.length; i++) {
            int x = (int) ((cells[i][0] + cells[i][2]) / 2 * picture.getWidth());
            int y = (int) ((cells[i][1] + cells[i][3]) / 2 * picture.getHeight());
            assertEquals("photo " + i, colors[i], picture.getPixel(x, y));
        }
    }

    private static Bitmap save(PhotoEditorActivity activity) throws Exception {
        tap(activity.findViewById(R.id.btnSavePhotoEditor));
        // peek waits without consuming; the get below then takes the started intent, whose
        // BUNDLE_KEY_PATH_FILE_SAVED extra holds the saved file.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("BUNDLE_KEY_PATH_FILE_SAVED"));
    }

    private static Bitmap frame(PhotoEditorActivity activity) {
        // The cast needs frameView to hold a BitmapDrawable. The same Bitmap instance comes back,
        // so tests can compare frames by identity.
        return ((BitmapDrawable) activity.frameView.getDrawable()).getBitmap();
    }

    /**
     * With three photos, the default layout puts the first in the left half and stacks the other
     * two in the right half.
     */
    @Test
    public void collageLaysThePhotosOutInTheChosenLayoutAndSavesIt() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        PhotoEditorActivity activity = startCollage(colors);
        assertEquals(View.VISIBLE, activity.rootCollage.getVisibility());
        assertPlaces(picture(activity.managerCollage), colors, new float[][]{{0, 0, 0.5F, 1}, {0.5F, 0, 1, 0.5F}, {0.5F, 0.5F, 1, 1}});

        ViewGroup items = openLayouts(activity);
        assertEquals(3, items.getChildCount());
        // The top bar is hidden while the layout panel is open.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutTopPhotoEditor).getVisibility());
        // The third item lays the photos out in three equal columns; layoutApply confirms the
        // choice before saving.
        items.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.layoutApply));

        Bitmap saved = save(activity);
        // The saved picture is as wide as mainView, and its top-left corner at (2,2) is white.
        assertEquals(activity.mainView.getWidth(), saved.getWidth());
        assertPlaces(saved, colors, new float[][]{{0, 0, 1 / 3F, 1}, {1 / 3F, 0, 2 / 3F, 1}, {2 / 3F, 0, 1, 1}});
        assertEquals(Color.WHITE, saved.getPixel(2, 2));
    }

    @Test
    public void onePhotoFillsTheCollageAndFiveFillAGridOfThreeColumns() throws Exception {
        // A single photo fills the whole collage. Five photos fill a top row of three and two
        // left-aligned cells below, and only one layout is offered for them.
        assertPlaces(picture(startCollage(Color.RED).managerCollage), new int[]{Color.RED}, new float[][]{{0, 0, 1, 1}});
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
        PhotoEditorActivity activity = startCollage(colors);
        assertPlaces(picture(activity.managerCollage), colors, new float[][]{{0, 0, 1 / 3F, 0.5F}, {1 / 3F, 0, 2 / 3F, 0.5F},
                {2 / 3F, 0, 1, 0.5F}, {0, 0.5F, 1 / 3F, 1}, {1 / 3F, 0.5F, 2 / 3F, 1}});
        assertEquals(1, openLayouts(activity).getChildCount());
    }

    @Test
    public void borderPanelStartsAtTheCollagesValuesAndItsSeekBarsChangeIt() throws Exception {
        PhotoEditorActivity activity = startCollage(Color.RED, Color.GREEN);
        // Captured before the panel opens, to show that opening it leaves the collage's values
        // unchanged and copies them into the seek bars.
        int[] values = {activity.managerCollage.getBorderSize(), activity.managerCollage.getSpace(), activity.managerCollage.getCorner()};
        tap(activity.findViewById(R.id.btnBorderPhotoEditor));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBorder).getVisibility());
        SeekBar size = activity.findViewById(R.id.seekBarSizeBorder);
        SeekBar space = activity.findViewById(R.id.seekBarSpaceBorder);
        SeekBar corner = activity.findViewById(R.id.seekBarCornerBorder);
        assertEquals(activity.managerCollage.getMaxBorderSize(), size.getMax());
        assertEquals(activity.managerCollage.getMaxSpace(), space.getMax());
        assertEquals(activity.managerCollage.getMaxCorner(), corner.getMax());
        assertArrayEquals(values, new int[]{size.getProgress(), space.getProgress(), corner.getProgress()});
        assertArrayEquals(values, new int[]{activity.managerCollage.getBorderSize(), activity.managerCollage.getSpace(), activity.managerCollage.getCorner()});

        // Progress values are scaled by screen density. At density 1.5, a size of 20 puts the
        // first cell at 30 px from the left and top, and a space of 10 leaves a gap of about 15 px
        // (within 1 px) between the two cells.
        size.setProgress(20);
        space.setProgress(10);
        corner.setProgress(30);
        shadowOf(Looper.getMainLooper()).idle();
        float density = activity.getResources().getDisplayMetrics().density;
        View left = activity.managerCollage.getChildAt(0);
        View right = activity.managerCollage.getChildAt(1);
        assertEquals(Math.round(20 * density), left.getLeft());
        assertEquals(Math.round(20 * density), left.getTop());
        assertEquals(10 * density, right.getLeft() - left.getRight(), 1);
        Bitmap picture = picture(activity.managerCollage);
        // A point well inside the left cell is red, while the point 1 px inside its corner is
        // transparent after the corner value of 30 is applied.
        assertEquals(Color.RED, picture.getPixel(left.getLeft() + 10, left.getTop() + 40));
        assertEquals(Color.TRANSPARENT, picture.getPixel(left.getLeft() + 1, left.getTop() + 1));
    }

    @Test
    public void tappingTheSelectedLayoutAgainDoesNothing() throws Exception {
        PhotoEditorActivity activity = startCollage(Color.RED, Color.GREEN, Color.BLUE);
        ViewGroup items = openLayouts(activity);
        final List<Integer> clicks = new ArrayList<>();
        // Replaces the listener with one that records each value it receives. Clicking the already
        // selected first item records nothing, and clicking the second item twice records 2 only
        // once.
        activity.listLayout.setOnListLayout(clicks::add);
        items.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicks.isEmpty());
        items.getChildAt(1).performClick();
        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), clicks);
    }

    @Test
    public void frameShowsOverThePhotoAndATappedFrameReplacesItInTheSavedPicture() throws Exception {
        final PhotoEditorActivity activity = startFrame();
        assertEquals(View.VISIBLE, activity.frameView.getVisibility());
        final Bitmap first = frame(activity);
        // The frame first shown is frame1.png, compared by its top-left pixel.
        assertEquals(BitmapFactory.decodeFile(serverFile("frame1.png")).getPixel(0, 0), first.getPixel(0, 0));

        tap(activity.findViewById(R.id.btnFramePhotoEditor));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutListFrame).getVisibility());
        final RecyclerView frames = activity.findViewById(R.id.horizontal_recycler_view);
        // The hearts category declares 4 images, so the wait is for four thumbnails with the last
        // one loaded.
        Await.until(() -> frames.getChildCount() == 4
                && ((ImageView) frames.getChildAt(3).findViewById(R.id.image_thumb_frame)).getDrawable() != null);
        // Tapping the second thumbnail fetches frame2.png from the server. The wait ends when
        // frameView holds a different Bitmap instance.
        tap(frames.getChildAt(1).findViewById(R.id.image_thumb_frame));
        Await.until(() -> frame(activity) != first);
        assertTrue(server.requests().contains("/" + HEARTS + "frame2.png"));

        Bitmap saved = save(activity);
        assertEquals(activity.mainView.getWidth(), saved.getWidth());
        // In the saved picture the frame covers the corner, and the blue photo shows in the
        // centre.
        assertEquals(BitmapFactory.decodeFile(serverFile("frame2.png")).getPixel(0, 0), saved.getPixel(1, 1));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void failedFrameDownloadKeepsTheCurrentFrame() throws Exception {
        // The server sends text in place of frame3.png so that decoding fails. After tapping index
        // 2 only the failure toast appears, and the same frame Bitmap stays.
        server.put(HEARTS + "frame3.png", "not an image");
        PhotoEditorActivity activity = startFrame();
        Bitmap first = frame(activity);
        tap(activity.findViewById(R.id.btnFramePhotoEditor));
        final RecyclerView frames = activity.findViewById(R.id.horizontal_recycler_view);
        Await.until(() -> frames.getChildCount() == 4);
        tap(frames.getChildAt(2).findViewById(R.id.image_thumb_frame));
        final String failed = activity.getString(R.string.message_download_frame_fail);
        Await.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertSame(first, frame(activity));
    }
}
