/*
 * Chooses which picker ad slots setCustomAdsFor fills; ALL fills every slot.
 */
package com.dorleto.weddingflower.crownhairstyle;

public enum CustomAdsFor {
    ALL, PICK_IMAGE_DETAIL, PICK_IMAGE_STICKER, PICK_IMAGE_CATEGORY
}
