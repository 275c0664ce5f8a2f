/*
 * Two plain constants, BLUR and EFFECT, with no fields or logic.
 */
package com.telletra.CatFace.PhotoFilter.ui.enums;

public enum SaveFirst {
    BLUR, EFFECT
}
