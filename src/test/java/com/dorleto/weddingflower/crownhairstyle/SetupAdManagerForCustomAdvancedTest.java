/*
 * Robolectric tests for the ad setup. setCustomAdsFor fills AdManager's static ad slots for each
 * enum value, ALL gives six separate views, and null or empty input leaves the slots empty. Other
 * tests check that each custom layout has a mainView of the right type and that every remote
 * config default is 1. The slots are static and shared by all tests, so each test starts by
 * setting them to null.
 */
package com.dorleto.weddingflower.crownhairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorleto.weddingflower.crownhairstyle.ui.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SetupAdManagerForCustomAdvancedTest {
    private Activity activity;

    @Before
    public void emptySlots() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AdManager.adViewAdMob100dpForLibPicImage_Detail = null;
        AdManager.adViewFacebook100dpForLibPicImage_Detail = null;
        AdManager.adViewAdMob100dpForLibPicImage_Category = null;
        AdManager.adViewFacebook100dpForLibPicImage_Category = null;
        AdManager.adViewAdMob100dpForSticker = null;
        AdManager.adViewFacebook100dpForSticker = null;
    }

    /** Detail, category and sticker slots, each AdMob then Facebook. */
    private static List<View> slots() {
        // The order fixes the index that assertFilled checks: 0–1 detail, 2–3 category, 4–5
        // sticker.
        return Arrays.asList(AdManager.adViewAdMob100dpForLibPicImage_Detail, AdManager.adViewFacebook100dpForLibPicImage_Detail,
                AdManager.adViewAdMob100dpForLibPicImage_Category, AdManager.adViewFacebook100dpForLibPicImage_Category,
                AdManager.adViewAdMob100dpForSticker, AdManager.adViewFacebook100dpForSticker);
    }

    private static void assertFilled(boolean... filled) {
        // The message names the failing index; for example, "slot 2" is the AdMob category slot.
        for (int i = 0; i < filled.length; i++) assertEquals("slot " + i, filled[i], slots().get(i) != null);
    }

    @Test
    public void eachValueFillsItsOwnSlots() {
        // Calls add to earlier ones without clearing them, so the detail slots stay filled after
        // the later values.
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(activity, CustomAdsFor.PICK_IMAGE_DETAIL);
        assertFilled(true, true, false, false, false, false);
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(activity, CustomAdsFor.PICK_IMAGE_STICKER);
        assertFilled(true, true, false, false, true, true);
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(activity, CustomAdsFor.PICK_IMAGE_CATEGORY);
        assertFilled(true, true, true, true, true, true);
    }

    @Test
    public void allFillsEverySlotWithItsOwnView() {
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(activity, CustomAdsFor.ALL);
        // distinct runs before the null filter, so all nulls count once and are then removed. Six
        // means six different non-null views, with no view shared between slots.
        assertEquals(6, slots().stream().distinct().filter(view -> view != null).count());
    }

    @Test
    public void nullOrEmptyChangesNothing() {
        // The cast passes null as the varargs array itself, not as an array holding one null
        // element.
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(activity, (CustomAdsFor[]) null);
        // With no arguments the method gets an empty array.
        SetupAdManagerForCustomAdvanced.setCustomAdsFor(activity);
        assertFilled(false, false, false, false, false, false);
    }

    @Test
    public void customLayoutsHaveTheirMainView() {
        for (View adMob : new View[]{CustomLayoutAdvanced.getAdMobView300dp(activity),
                CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(activity), CustomLayoutAdvanced.getAdMobView100dp(activity)}) {
            // The AdMob layouts' mainView is a LinearLayout; the Facebook layouts' mainView is a
            // RelativeLayout.
            assertTrue(adMob.findViewById(R.id.mainView) instanceof LinearLayout);
        }
        for (View facebook : new View[]{CustomLayoutAdvanced.getFacebookView300dp(activity),
                CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(activity), CustomLayoutAdvanced.getFacebookView100dp(activity)}) {
            assertTrue(facebook.findViewById(R.id.mainView) instanceof RelativeLayout);
        }
    }

    @Test
    public void remoteConfigDefaultsAreOneForEachKey() {
        // assertEquals(Object, Object) compares against a boxed Integer 1, so a default stored as
        // a Long 1 would fail.
        assertEquals(6, FirebaseConstants.getDefaultValues().size());
        for (Object value : FirebaseConstants.getDefaultValues().values()) assertEquals(1, value);
    }
}
