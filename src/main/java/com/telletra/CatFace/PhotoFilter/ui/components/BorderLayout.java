/*
 * Controls the photo editor's border panel. It binds the panel's views from a container, forwards
 * the three seek bars' values to an OnBorder listener, and hides or shows the panel. The listener
 * is the PhotoEditorActivity passed in, so spacing, corner and size changes go straight to the
 * activity. Closing the panel, whether through an icon or back, hides it and makes the editor's
 * top tools visible again. Callers should set maxima with setMaxProgress before setProgress, since
 * a SeekBar clamps progress to its current max.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoEditorActivity;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnBorder;

import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class BorderLayout implements OnCustomClickListener, SeekBar.OnSeekBarChangeListener {
    private final String TAG = "BorderLayout";
    @BindView(R.id.layoutBorder)
    RelativeLayout layoutBorder;
    @BindView(R.id.borderCancel)
    ImageView borderCancel;
    @BindView(R.id.borderApply)
    ImageView borderApply;
    @BindView(R.id.seekBarSizeBorder)
    SeekBar seekBarSizeBorder;
    @BindView(R.id.seekBarCornerBorder)
    SeekBar seekBarCornerBorder;
    @BindView(R.id.seekBarSpaceBorder)
    SeekBar seekBarSpaceBorder;
    @BindView(R.id.layoutBorderCorner)
    LinearLayout layoutBorderCorner;

    private OnBorder onBorder;

    private PhotoEditorActivity photoEditorActivity;

    public BorderLayout(PhotoEditorActivity photoEditorActivity, FrameLayout layoutContainer) {
        this.photoEditorActivity = photoEditorActivity;
        // The activity is registered before binding, so the listener exists before any seek bar
        // can report.
        setOnBorder(this.photoEditorActivity);

        findID(layoutContainer);
    }

    private void findID(View parent) {
        ButterKnife.bind(this, parent);
        // An empty click listener makes the panel clickable, so taps on its background are
        // consumed there and do not reach views beneath it.
        layoutBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing todo
            }
        });
        // Both icons get the same UtilLib touch handling, which reports back through
        // OnCustomClick.
        UtilLib.getInstance().setOnCustomTouchViewScale(borderCancel, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(borderApply, this);

        seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        seekBarCornerBorder.setOnSeekBarChangeListener(this);
        seekBarSizeBorder.setOnSeekBarChangeListener(this);
    }

    public void goneLayoutBorderCorner() {
        layoutBorderCorner.setVisibility(View.GONE);
    }

    public void setVisibleBorder(final int visible) {
        // Skips the update when the panel already has the requested visibility, so a repeated show
        // does not replay the fade-in.
        if (layoutBorder.getVisibility() == visible) return;
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                layoutBorder.setVisibility(visible);
                // Only showing animates; hiding takes effect at once.
                if (visible == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(photoEditorActivity, R.anim.fade_in);
                    layoutBorder.startAnimation(animation);
                }
            }
        });
    }

    @Override
    public void OnCustomClick(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.borderCancel:
                borderCancel();
                break;
            case R.id.borderApply:
                borderCancel();
                break;
            default:
                break;
        }
    }

    private void borderCancel() {
        setVisibleBorder(View.GONE);
        photoEditorActivity.getToolsTop().setVisibleLayoutTopPhotoEditor(View.VISIBLE);
    }

    /**
     * Returns true when an open panel was closed, telling the caller the back press was consumed;
     * false leaves handling to the caller.
     */
    public boolean onBackPressed() {
        if (layoutBorder.getVisibility() == View.VISIBLE) {
            borderCancel();
            return true;
        }
        return false;
    }


    public OnBorder getOnBorder() {
        return onBorder;
    }

    private void setOnBorder(OnBorder onBorder) {
        this.onBorder = onBorder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so values set in code through setProgress are forwarded to the
        // listener as well as drags.
        switch (seekBar.getId()) {
            case R.id.seekBarSpaceBorder:
                if (onBorder != null) onBorder.OnSpaceChange(progress);
                break;
            case R.id.seekBarCornerBorder:
                if (onBorder != null) onBorder.OnCornerChange(progress);
                break;
            case R.id.seekBarSizeBorder:
                if (onBorder != null) onBorder.OnSizeChange(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setMaxProgress(int maxProgressCorner, int maxProgressSpace, int maxProgressSize) {
        seekBarCornerBorder.setMax(maxProgressCorner);
        seekBarSpaceBorder.setMax(maxProgressSpace);
        seekBarSizeBorder.setMax(maxProgressSize);
        L.e(TAG, "maxProgressSpace = " + maxProgressSpace);
        L.e(TAG, "maxProgressCorner = " + maxProgressCorner);
        L.e(TAG, "maxProgressSize = " + maxProgressSize);

        L.e(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    /**
     * Changing a bar here also reaches the listener through onProgressChanged.
     */
    public void setProgress(int corner, int space, int size) {
        seekBarCornerBorder.setProgress(corner);
        seekBarSpaceBorder.setProgress(space);
        seekBarSizeBorder.setProgress(size);

        L.e(TAG, "corner = " + corner);
        L.e(TAG, "space = " + space);
        L.e(TAG, "size = " + size);

        L.e(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }
}
