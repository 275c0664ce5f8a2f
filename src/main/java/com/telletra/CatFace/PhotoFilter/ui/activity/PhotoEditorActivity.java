/*
 * Runs the editing screen in one of three modes read from the launch intent: a single photo, the
 * same photo with a frame over it, or a collage of several photos. onCreate loads the photo or the
 * collage. The tool buttons open panels for filter, layout, border or frame, and the choices made
 * there come back through the OnListFilter, OnListFrame, OnListLayout and OnBorder callbacks to
 * change photoFilter, frameView or managerCollage. Stickers arrive from ChooseStickerActivity as
 * asset paths. Saving draws mainView into a bitmap, writes it on a background thread and opens
 * SavedPhotoActivity with the file's path; back closes an open panel before it asks to leave.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.collage.ManagerCollage;
import com.libsticker.ChooseStickerActivity;
import com.libsticker.enums.SortTabIcon;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.telletra.CatFace.PhotoFilter.AppConst;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.RequestCode;
import com.telletra.CatFace.PhotoFilter.ui.components.BorderLayout;
import com.telletra.CatFace.PhotoFilter.ui.components.FakeImageSimpleImageLoadingListener;
import com.telletra.CatFace.PhotoFilter.ui.components.ListFilter;
import com.telletra.CatFace.PhotoFilter.ui.components.ListFrame;
import com.telletra.CatFace.PhotoFilter.ui.components.ListLayout;
import com.telletra.CatFace.PhotoFilter.ui.components.MyFile;
import com.telletra.CatFace.PhotoFilter.ui.components.MyImageLoader;
import com.telletra.CatFace.PhotoFilter.ui.components.ToolsTop;
import com.telletra.CatFace.PhotoFilter.ui.custom.FrameView;
import com.telletra.CatFace.PhotoFilter.ui.custom.TutPinchZoomOverlay;
import com.telletra.CatFace.PhotoFilter.ui.dialog.DialogConfirm;
import com.telletra.CatFace.PhotoFilter.ui.dialog.DialogInputText;
import com.telletra.CatFace.PhotoFilter.ui.enums.TypePhotoEditor;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnBorder;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnCapture;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnListFilter;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnListFrame;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnListLayout;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnLoadImageFromURL;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnToolsTop;
import com.xiaopo.flying.photo.ScaleImageView;
import com.xiaopo.flying.photo.ZoomLayout;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mylibsutil.myinterface.AsyncTaskLoader;
import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IGetAsyncTaskLoader;
import mylibsutil.myinterface.IOnResourceReady;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

/**
 * The photo editor: the photo (pinch-zoomed in layoutZoom), a filter over it, stickers and text
 * over both, saved together as the picture of mainView. Opened with BUNDLE_KEY_TYPE_PHOTO_EDITOR
 * and BUNDLE_KEY_PATH_FILE_EDITOR; BUNDLE_KEY_SORT_TAB_ICON is the sticker screen's tab, and
 * BUNDLE_KEY_OPEN_STICKER opens that screen at once.
 */
public class PhotoEditorActivity extends BaseActivity implements OnListFilter, OnListFrame, OnListLayout,
        OnBorder, OnToolsTop {
    private static final String TAG = PhotoEditorActivity.class.getSimpleName();

    /**
     * Bound by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.managerCollage)
    ManagerCollage managerCollage;
    @BindView(R.id.photo_zoom_tutorial)
    TutPinchZoomOverlay photoTutZoom;
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    @BindView(R.id.photo_filter_overlay)
    ScaleImageView photoFilter;
    @BindView(R.id.layout_zoom_photo)
    ZoomLayout layoutZoom;
    @BindView(R.id.root_layout_sticker_view)
    RelativeLayout layoutRootSticker;
    @BindView(R.id.root_collage)
    FrameLayout rootCollage;
    @BindView(R.id.viewBackgroundCollage)
    RelativeLayout viewBackgroundCollage;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.seekBarAlphaStickerView)
    SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.frameView)
    FrameView frameView;

    private ToolsTop toolsTop;
    private ListFilter listFilter;
    /**
     * listLayout and borderLayout are created only by openCollage, and listFrame only by
     * openFrame. In the other modes they stay null, which is why the back and destroy paths check
     * them.
     */
    ListLayout listLayout;
    private BorderLayout borderLayout;
    private ListFrame listFrame;
    private DialogConfirm dialogConfirm;
    /**
     * Passed unchanged to the sticker screen; null when the launch intent has no such extra.
     */
    private SortTabIcon sortTabIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        // Must come after setContentView and before any bound field is used.
        ButterKnife.bind(this);

        toolsTop = new ToolsTop(this);
        listFilter = new ListFilter(this, photoFilter);
        dialogConfirm = new DialogConfirm(this);
        // onClick is a field initializer, so it is already set when onCreate runs, even though it
        // is declared further down.
        UtilLib.getInstance().setOnCustomTouchViewScale(findViewById(R.id.btnFilterPhotoEditor), onClick);
        UtilLib.getInstance().setOnCustomTouchViewScale(findViewById(R.id.btnStickerPhotoEditor), onClick);
        UtilLib.getInstance().setOnCustomTouchViewScale(findViewById(R.id.btnTextPhotoEditor), onClick);
        UtilLib.getInstance().setOnCustomTouchViewScale(findViewById(R.id.btnLayoutPhotoEditor), onClick);
        UtilLib.getInstance().setOnCustomTouchViewScale(findViewById(R.id.btnBorderPhotoEditor), onClick);
        UtilLib.getInstance().setOnCustomTouchViewScale(findViewById(R.id.btnFramePhotoEditor), onClick);
        seekBarAlphaForStickerView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Null when no sticker is selected; the bar then moves with no effect.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null) {
                    // The progress value is used as the alpha itself, so the bar's maximum counts
                    // as fully opaque.
                    sticker.setAlpha(progress);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        Intent intent = getIntent();
        sortTabIcon = (SortTabIcon) intent.getSerializableExtra("BUNDLE_KEY_SORT_TAB_ICON");
        // A missing extra gives null, which the checks below treat as a plain photo: openPhoto
        // runs and neither later branch does.
        TypePhotoEditor typePhotoEditor = (TypePhotoEditor) intent.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
        // Frame mode loads the photo here as well, and openFrame then lays the frame over it.
        if (typePhotoEditor != TypePhotoEditor.PHOTO_COLLAGE) {
            openPhoto(intent.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        }
        if (typePhotoEditor == TypePhotoEditor.PHOTO_COLLAGE) {
            openCollage(intent.getStringArrayListExtra("BUNDLE_KEY_LIST_PATH_FILE_COLLAGE"));
        } else if (typePhotoEditor == TypePhotoEditor.PHOTO_FRAME) {
            openFrame(intent.getStringExtra("BUNDLE_KEY_FRAME_PATH"),
                    (PhotoFrames) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED"));
        }
        // The sticker screen opens on top right away; its pick comes back through
        // onActivityResult.
        if (intent.getBooleanExtra("BUNDLE_KEY_OPEN_STICKER", false)) {
            openStickerScreen();
        }
    }

    private void openPhoto(String path) {
        L.d(TAG, "openPhoto: " + path);
        // Loading is asynchronous; the layout work below runs only once the bitmap is ready.
        ExtraUtils.displayImage(this, photoMain, path, new IOnResourceReady() {
            @Override
            public void OnResourceReady(Bitmap resource) {
                // mainView takes the photo's shape, as large as its container allows, so the saved
                // picture is the photo and what lies over it.
                View container = (View) mainView.getParent();
                // The photo is fitted inside the container and keeps its ratio: a 1080x1500
                // container and a 2000x1000 photo give min(0.54, 1.5) = 0.54, so mainView becomes
                // 1080x540.
                float scale = Math.min(container.getWidth() / (float) resource.getWidth(),
                        container.getHeight() / (float) resource.getHeight());
                ExtraUtils.setLayoutParams(mainView, (int) (resource.getWidth() * scale),
                        (int) (resource.getHeight() * scale));
                // The loaded photo goes to listFilter for its origin item.
                listFilter.setBackgroundForBgItemOrigin(resource);
                photoTutZoom.show();
            }

            @Override
            public void onLoadFailed() {
                // The failure is only logged; mainView keeps its size and the screen stays open.
                L.e(TAG, "openPhoto: cannot load " + path);
            }
        });
    }

    /**
     * The collage takes the place of the photo and its tools: only layout and border show.
     */
    private void openCollage(ArrayList<String> listPathPhoto) {
        // Collage and frame tools share this container; one screen opens only one of the two
        // modes.
        FrameLayout layoutTools = (FrameLayout) findViewById(R.id.layoutCollageFrameTools);
        // ListLayout is told how many photos were picked.
        listLayout = new ListLayout(this, layoutTools, listPathPhoto.size());
        borderLayout = new BorderLayout(this, layoutTools);
        managerCollage.setListPathPhoto(listPathPhoto);
        rootCollage.setVisibility(View.VISIBLE);
        findViewById(R.id.btnFilterPhotoEditor).setVisibility(View.GONE);
        findViewById(R.id.btnStickerPhotoEditor).setVisibility(View.GONE);
        findViewById(R.id.btnTextPhotoEditor).setVisibility(View.GONE);
        findViewById(R.id.btnLayoutPhotoEditor).setVisibility(View.VISIBLE);
        findViewById(R.id.btnBorderPhotoEditor).setVisibility(View.VISIBLE);
    }

    private void openFrame(String pathFrame, PhotoFrames photoFrames) {
        // decodeFile gives null for a file it cannot read, which leaves frameView empty until a
        // frame is picked from the list.
        frameView.setImageBitmap(BitmapFactory.decodeFile(pathFrame));
        frameView.setVisibility(View.VISIBLE);
        // The frame list gets the selected frame's record from the frames screen.
        listFrame = new ListFrame(this, findViewById(R.id.layoutCollageFrameTools), photoFrames);
        findViewById(R.id.btnFramePhotoEditor).setVisibility(View.VISIBLE);
    }

    private OnCustomClickListener onClick = new OnCustomClickListener() {
        @Override
        public void OnCustomClick(View view, MotionEvent event) {
            switch (view.getId()) {
                case R.id.btnFilterPhotoEditor:
                    // Each panel first hides the top tool bar, so only one set of controls shows
                    // at a time.
                    getToolsTop().setVisibleLayoutTopPhotoEditor(View.GONE);
                    listFilter.setVisibleLayout(View.VISIBLE);
                    break;
                case R.id.btnStickerPhotoEditor:
                    openStickerScreen();
                    break;
                case R.id.btnTextPhotoEditor:
                    new DialogInputText(PhotoEditorActivity.this).show();
                    break;
                case R.id.btnLayoutPhotoEditor:
                    getToolsTop().setVisibleLayoutTopPhotoEditor(View.GONE);
                    // openCollage both creates listLayout and shows this button.
                    listLayout.setVisibleLayout(View.VISIBLE);
                    break;
                case R.id.btnBorderPhotoEditor:
                    // Read first: setting a seek bar's maximum reports its progress to OnBorder.
                    int corner = managerCollage.getCorner();
                    int space = managerCollage.getSpace();
                    int size = managerCollage.getBorderSize();
                    borderLayout.setMaxProgress(managerCollage.getMaxCorner(), managerCollage.getMaxSpace(),
                            managerCollage.getMaxBorderSize());
                    // Once the new maximums are set, the values read above are put back so the
                    // bars and the collage agree; a corner of 12, for example, stays 12.
                    borderLayout.setProgress(corner, space, size);
                    getToolsTop().setVisibleLayoutTopPhotoEditor(View.GONE);
                    borderLayout.setVisibleBorder(View.VISIBLE);
                    break;
                case R.id.btnFramePhotoEditor:
                    getToolsTop().setVisibleLayoutTopPhotoEditor(View.GONE);
                    // openFrame both creates listFrame and shows this button.
                    listFrame.setVisibleLayout(View.VISIBLE);
                    break;
            }
        }
    };

    private void openStickerScreen() {
        Intent intent = new Intent(this, ChooseStickerActivity.class);
        intent.putExtra(ChooseStickerActivity.EXTRA_SORT_TAB_ICON, sortTabIcon);
        startActivityForResult(intent, RequestCode.STICKER_SCREEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.STICKER_SCREEN && resultCode == RESULT_OK) {
            // The result is a path inside the app's assets, not a file on storage.
            Bitmap bitmap = decodeAsset(data.getStringExtra(ChooseStickerActivity.EXTRA_STICKER_PATH));
            // An unreadable asset gives null, and no sticker is added.
            if (bitmap != null) {
                addSticker(new BitmapSticker(bitmap));
            }
        }
    }

    /**
     * Adds an image or text sticker over the photo, fully opaque; the seek bar below then sets its
     * opacity.
     */
    public void addSticker(Sticker sticker) {
        stickerView.addSticker(sticker);
        seekBarAlphaForStickerView.setVisibility(View.VISIBLE);
        // The seek bar listener sees this change and sets the current sticker's alpha to the
        // maximum.
        seekBarAlphaForStickerView.setProgress(seekBarAlphaForStickerView.getMax());
    }

    private Bitmap decodeAsset(String path) {
        // try-with-resources closes the stream in every case; a missing asset throws IOException
        // and yields null.
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            L.e(TAG, "decodeAsset: " + path + " " + e);
            return null;
        }
    }

    public ToolsTop getToolsTop() {
        return toolsTop;
    }

    @Override
    public void OnItemFilterClick(int pos) {
        // Filters are assets numbered by their list position: pos 3 reads filter/filter3.jpg.
        Bitmap bitmap = decodeAsset("filter/filter" + pos + ".jpg");
        photoFilter.setImageBitmap(bitmap);
        listFilter.setCurrentPhotoFilter(bitmap);
        // The overlay is sized to match the photo view after its bitmap is set.
        resizeFilter();
        showPhotoFilter(true);
    }

    public void showPhotoFilter(boolean isShow) {
        photoFilter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The filter covers the photo exactly.
     */
    public void resizeFilter() {
        // Uses photoMain's laid-out size, so before the first layout pass both sizes are 0.
        ExtraUtils.setLayoutParams(photoFilter, photoMain.getWidth(), photoMain.getHeight());
    }

    /**
     * The downloaded frame replaces the one shown; a failed download keeps it.
     */
    @Override
    public void OnItemFrameClick(String urlFrame, int pos) {
        // onStart shows a loading dialog, and both onCompleted and onFail hide it again.
        loadImageFromURL(urlFrame, new OnLoadImageFromURL() {
            @Override
            public void onStart(String url) {
                UtilLib.getInstance().showLoadingWithMessage(PhotoEditorActivity.this, getString(R.string.message_download));
            }

            @Override
            public void onCompleted(Bitmap bitmap) {
                UtilLib.getInstance().hideLoading();
                frameView.setImageBitmap(bitmap);
            }

            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onFail() {
                UtilLib.getInstance().hideLoading();
                T.show(R.string.message_download_frame_fail);
            }
        });
    }

    private void loadImageFromURL(String url, final OnLoadImageFromURL onLoadImageFromURL) {
        // Called before the download starts. loadImageFromURL calls only onStart, onCompleted and
        // onFail, never onDownloadProgress.
        onLoadImageFromURL.onStart(url);
        MyImageLoader.download(this, url, new FakeImageSimpleImageLoadingListener(MyImageLoader.getSingleFakeImage(this, url)) {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                onLoadImageFromURL.onCompleted(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                L.e(TAG, "loadImageFromURL: " + imageUri + " " + failReason.getType());
                onLoadImageFromURL.onFail();
            }
        }, null);
    }

    @Override
    public void OnItemLayoutClick(int pos) {
        // Layout, size, space and corner choices go straight to managerCollage; nothing is stored
        // here.
        managerCollage.setLayout(pos);
    }

    @Override
    public void OnSizeChange(int size) {
        managerCollage.setBorderSize(size);
    }

    @Override
    public void OnSpaceChange(int space) {
        managerCollage.setSpace(space);
    }

    @Override
    public void OnCornerChange(int corner) {
        managerCollage.setCorner(corner);
    }

    @Override
    public void OnSaveClick() {
        // No selection border in the picture.
        stickerView.clearCurrentSticker();
        // One ARGB_8888 bitmap the size of mainView: 1080x540 takes 1080*540*4 = 2,332,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws mainView and everything inside it onto the bitmap, as it appears on screen.
        mainView.draw(new Canvas(bitmap));
        savePhoto(bitmap, new OnCapture() {
            @Override
            public void onSuccess(String pathImage) {
                Intent intent = new Intent(PhotoEditorActivity.this, SavedPhotoActivity.class);
                intent.putExtra("BUNDLE_KEY_PATH_FILE_SAVED", pathImage);
                startActivity(intent);
            }

            @Override
            public void onFail() {
                T.show(R.string.error_save_image);
            }
        });
    }

    /**
     * Writes the picture as a PNG in the save folder off the main thread, tells the media scanner,
     * and reports the file's path.
     */
    private void savePhoto(final Bitmap bitmap, final OnCapture onCapture) {
        // Must run before the path is built, since MyFile.init may change
        // AppConst.PATH_FILE_SAVE_PHOTO.
        MyFile.init(this);
        // Each millisecond gives a new file name, so a file found at this path after saving is
        // this save's output.
        final String path = AppConst.PATH_FILE_SAVE_PHOTO + System.currentTimeMillis() + ".png";
        UtilLib.getInstance().showLoading(this);
        UtilLib.getInstance().doBackGround(new IDoBackGround() {
            @Override
            public void onDoBackGround(boolean isCancelled) {
                // Runs off the main thread; its outcome is judged only by whether the file exists
                // afterwards.
                MyFile.saveFile(bitmap, path);
            }

            @Override
            public void onCompleted() {
                UtilLib.getInstance().hideLoading();
                if (new File(path).exists()) {
                    // Lets the media scanner index the new file so that galleries list it.
                    ExtraUtils.scanFile(PhotoEditorActivity.this, path);
                    onCapture.onSuccess(path);
                } else {
                    onCapture.onFail();
                }
            }
        }, new IGetAsyncTaskLoader() {
            @Override
            public void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader) {
            }
        });
    }

    @Override
    public void OnBackClick() {
        onBackPressed();
    }

    /**
     * Closes an open panel first; otherwise asks whether to save before leaving.
     */
    @Override
    public void onBackPressed() {
        // The filter panel gets the first chance, then the collage or frame panels. Each returns
        // true when it has handled the press, and only when none does is the leave dialog shown.
        if (!listFilter.onBackPressed() && !onBackPressedCollageFrame()) {
            dialogConfirm.show();
        }
    }

    private boolean onBackPressedCollageFrame() {
        if (listLayout != null) {
            // Collage mode: borderLayout is set whenever listLayout is, since openCollage creates
            // both.
            return listLayout.onBackPressed() || borderLayout.onBackPressed();
        }
        // Frame mode; in plain photo mode both are null and this gives false.
        return listFrame != null && listFrame.onBackPressed();
    }

    public void gotoMenuScreen() {
        Intent intent = new Intent(this, MenuActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so MenuActivity starts as its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // listFilter exists in every mode; listLayout only in collage mode.
        listFilter.onDestroy();
        if (listLayout != null) {
            listLayout.onDestroy();
        }
        super.onDestroy();
    }
}
