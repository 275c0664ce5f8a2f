package com.telletra.CatFace.PhotoFilter.ui.activity;

/**
 * The main menu.
 */
public class MenuActivity extends BaseActivity {
}
