// Stand-in for the sticker library's tab enum (not served by any registry): the tab the sticker screen opens at.
package com.libsticker.enums;

public enum SortTabIcon {
    NONE, FLOWER_CROWN
}
