/*
 * Labels a bitmap transform with a name only; the enum holds no behaviour.
 */
package com.telletra.CatFace.PhotoFilter.ui.enums;

public enum BitmapTransform {
    ROTATE, FLIP_V, FLIP_H
}
