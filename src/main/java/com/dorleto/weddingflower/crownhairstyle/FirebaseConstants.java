/*
 * Holds the string keys for a set of request flags and builds a default value for each. Every key
 * except ALL_REQUEST_MORE_APP shares FBASE_ROOT as a prefix.
 */
package com.dorleto.weddingflower.crownhairstyle;

import java.util.HashMap;

public class FirebaseConstants {

  public static final String FBASE_ROOT = "WEDDING_FLOWER_CROWN_HAIRSTYLE_";
  /**
   * The prefix is joined at compile time, so this equals
   * "WEDDING_FLOWER_CROWN_HAIRSTYLE_REQUEST_LIST_PHOTO_FRAME".
   */
  public static final String FBASE_PHOTO_FRAME = FBASE_ROOT + "REQUEST_LIST_PHOTO_FRAME";
  public static final String FBASE_LIST_BACKGROUND = FBASE_ROOT + "REQUEST_LIST_BACKGROUND";
  public static final String FBASE_CHECK_UPDATE = FBASE_ROOT + "REQUEST_CHECK_UPDATE_APP";
  public static final String FBASE_LIST_STICKER = FBASE_ROOT + "REQUEST_LIST_STICKER";
  public static final String FBASE_NAVIGATE_AD = FBASE_ROOT + "REQUEST_NAVIGATE_AD";
  public static final String ALL_REQUEST_MORE_APP = "ALL_REQUEST_MORE_APP";

  /**
   * Builds a new map on each call, so callers may change it without affecting later calls. All six
   * keys default to the Integer 1.
   */
  public static HashMap<String, Object> getDefaultValues() {
    HashMap<String, Object> map = new HashMap<>();
    map.put(ALL_REQUEST_MORE_APP, 1);
    map.put(FBASE_PHOTO_FRAME, 1);
    map.put(FBASE_LIST_BACKGROUND, 1);
    map.put(FBASE_CHECK_UPDATE, 1);
    map.put(FBASE_LIST_STICKER, 1);
    map.put(FBASE_NAVIGATE_AD, 1);
    return map;
  }
}
