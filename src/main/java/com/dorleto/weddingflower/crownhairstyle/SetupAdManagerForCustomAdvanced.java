/*
 * Fills the static 100dp ad-view slots of AdManager with newly inflated AdMob and Facebook views,
 * one pair for each screen named by the caller. The views are inflated from the given activity, so
 * they belong to that activity's context.
 */
package com.dorleto.weddingflower.crownhairstyle;

import android.app.Activity;

import lib.bazookastudio.admanager.AdManager;

public class SetupAdManagerForCustomAdvanced {
    public static void setupCustomAds(Activity activity) {
        // Same as passing ALL, which fills the detail, category and sticker pairs in one call.
        setCustomAdsFor(activity, CustomAdsFor.ALL);
    }

    /**
     * Entries are handled in order, and repeating an entry inflates new views and overwrites that
     * pair again. For example, (PICK_IMAGE_STICKER, ALL, PICK_IMAGE_DETAIL) sets the sticker pair,
     * then all three pairs, and stops before the last entry. A null or empty argument leaves every
     * slot unchanged.
     */
    public static void setCustomAdsFor(Activity activity, CustomAdsFor... adsFor) {
        if (adsFor == null || adsFor.length == 0) return;
        for (CustomAdsFor customAdsFor : adsFor) {
            switch(customAdsFor) {
                case ALL:
                    // Each slot gets its own inflated view, because one view cannot be attached to
                    // two parents at once.
                    AdManager.adViewAdMob100dpForLibPicImage_Detail = CustomLayoutAdvanced.getAdMobView100dp(activity);
                    AdManager.adViewFacebook100dpForLibPicImage_Detail = CustomLayoutAdvanced.getFacebookView100dp(activity);
                    AdManager.adViewAdMob100dpForLibPicImage_Category = CustomLayoutAdvanced.getAdMobView100dp(activity);
                    AdManager.adViewFacebook100dpForLibPicImage_Category = CustomLayoutAdvanced.getFacebookView100dp(activity);
                    AdManager.adViewAdMob100dpForSticker = CustomLayoutAdvanced.getAdMobView100dp(activity);
                    AdManager.adViewFacebook100dpForSticker = CustomLayoutAdvanced.getFacebookView100dp(activity);
                    // Returns instead of breaking, so any entries after ALL are skipped.
                    return;
                case PICK_IMAGE_DETAIL:
                    AdManager.adViewAdMob100dpForLibPicImage_Detail = CustomLayoutAdvanced.getAdMobView100dp(activity);
                    AdManager.adViewFacebook100dpForLibPicImage_Detail = CustomLayoutAdvanced.getFacebookView100dp(activity);
                    break;
                case PICK_IMAGE_STICKER:
                    AdManager.adViewAdMob100dpForSticker = CustomLayoutAdvanced.getAdMobView100dp(activity);
                    AdManager.adViewFacebook100dpForSticker = CustomLayoutAdvanced.getFacebookView100dp(activity);
                    break;
                case PICK_IMAGE_CATEGORY:
                    AdManager.adViewAdMob100dpForLibPicImage_Category = CustomLayoutAdvanced.getAdMobView100dp(activity);
                    AdManager.adViewFacebook100dpForLibPicImage_Category = CustomLayoutAdvanced.getFacebookView100dp(activity);
                    break;
                default:
                    break;
            }
        }
    }
}
