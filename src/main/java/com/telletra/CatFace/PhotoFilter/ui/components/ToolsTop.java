/*
 * Connects the editor's top bar to PhotoEditorActivity. The constructor finds the bar and its back
 * and save buttons in the activity and registers itself for the two buttons, and OnCustomClick
 * forwards each tap to the matching OnToolsTop callback on that same activity. It must be built
 * after the activity has set its content view, or findViewById returns null.
 */
package com.telletra.CatFace.PhotoFilter.ui.components;

import android.view.MotionEvent;
import android.view.View;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoEditorActivity;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.OnToolsTop;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.UtilLib;

/**
 * The editor's top bar: back and save report to OnToolsTop. Panels hide the bar while they are
 * open and show it again when they close.
 */
public class ToolsTop implements OnCustomClickListener {
    private View layoutTopPhotoEditor;
    private OnToolsTop onToolsTop;

    public ToolsTop(PhotoEditorActivity photoEditorActivity) {
        // The activity is the callback target, so PhotoEditorActivity implements OnToolsTop.
        this.onToolsTop = photoEditorActivity;
        layoutTopPhotoEditor = photoEditorActivity.findViewById(R.id.layoutTopPhotoEditor);
        UtilLib.getInstance().setOnCustomTouchViewScale(photoEditorActivity.findViewById(R.id.btnBackPhotoEditor), this);
        UtilLib.getInstance().setOnCustomTouchViewScale(photoEditorActivity.findViewById(R.id.btnSavePhotoEditor), this);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setVisibleLayoutTopPhotoEditor(int visible) {
        layoutTopPhotoEditor.setVisibility(visible);
    }

    @Override
    public void OnCustomClick(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.btnBackPhotoEditor:
                onToolsTop.OnBackClick();
                break;
            case R.id.btnSavePhotoEditor:
                onToolsTop.OnSaveClick();
                break;
        }
    }
}
