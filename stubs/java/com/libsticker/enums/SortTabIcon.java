package com.libsticker.enums;

/** Stand-in for the sticker library's tab enum. */
public enum SortTabIcon {
    FLOWER_CROWN
}
