package com.telletra.CatFace.PhotoFilter.ui.enums;

// Enum Values for BLUR level
public enum BlurLevel {
    /**
     * Five levels, with LEVEL_1 at ordinal 0 and LEVEL_5 at 4.
     */
    LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5
}
