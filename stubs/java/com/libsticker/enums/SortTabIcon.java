// Stand-in for the sticker library's tab enum (not served by any registry): the tab the sticker screen opens at.
package com.libsticker.enums;

/**
 * Each tab but NONE lists the stickers of assets/sticker/<its name in lower case>/; NONE opens the first tab.
 */
public enum SortTabIcon {
    NONE, CAT_FACE, FLOWER_CROWN, GLASSES
}
