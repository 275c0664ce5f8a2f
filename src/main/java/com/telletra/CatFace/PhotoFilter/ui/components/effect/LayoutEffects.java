package com.telletra.CatFace.PhotoFilter.ui.components.effect;

/**
 * An effect row that can be unlocked; OnClickUnlockEffect hands the tapped one on.
 */
public class LayoutEffects {
}
