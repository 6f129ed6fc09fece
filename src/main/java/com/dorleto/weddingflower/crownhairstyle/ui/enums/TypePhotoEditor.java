/*
 * The editor mode that MenuActivity sends in the BUNDLE_KEY_TYPE_PHOTO_EDITOR extra; PHOTO_EDITOR
 * is its only value.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.enums;

public enum TypePhotoEditor {
    PHOTO_EDITOR
}
