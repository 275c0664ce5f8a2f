package com.telletra.CatFace.PhotoFilter.ui.activity;

/**
 * The photo editor.
 */
public class PhotoEditorActivity extends BaseActivity {
}
