/*
 * Enum constants only, with no fields or methods attached.
 */
package com.telletra.CatFace.PhotoFilter.ui.enums;

/**
 * download filter/frame/background
 */
public enum Download {
    FILTER, FRAME, BACKGROUND
}
