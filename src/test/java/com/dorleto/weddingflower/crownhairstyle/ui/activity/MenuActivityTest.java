/*
 * Robolectric tests for the menu screen. They cover the header size and visibility, the loaded ad
 * slots and the running top button animation at start. They also cover the top button opening and
 * closing the drawer, and the my-photo permission flow leading to the gallery. The last checks are
 * the video maker store link, and a picked image opening the editor with its path and type. Two
 * static ad slots are set to null before each test, so only this start can have filled them.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import static com.dorleto.weddingflower.crownhairstyle.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorleto.weddingflower.crownhairstyle.AppConst;
import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.RequestCode;
import com.dorleto.weddingflower.crownhairstyle.TestScreens;
import com.dorleto.weddingflower.crownhairstyle.ui.enums.TypePhotoEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import lib.bazookastudio.admanager.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity menu;
    private ShadowActivity shadow;

    @Before
    public void start() {
        // Earlier tests may have filled these static slots; clearing them makes the assertNotNull
        // checks prove that this start filled them.
        AdManager.adViewAdMob100dpForLibPicImage_Detail = null;
        AdManager.adViewFacebook100dpForSticker = null;
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadow = shadowOf(menu);
    }

    @Test
    public void startShowsTheMenuWithItsAdLoadedAndFillsTheAdSlots() {
        int width = menu.getResources().getDisplayMetrics().widthPixels;
        ImageView header = menu.findViewById(R.id.photoMenu);
        assertEquals(width, header.getLayoutParams().width);
        // The header keeps a 720:598 ratio, with integer division rounding down. For example,
        // width 1080 gives 1080×598/720 = 897.
        assertEquals(width * 598 / 720, header.getLayoutParams().height);
        assertEquals(View.GONE, header.getVisibility());
        LinearLayout slot = menu.findViewById(R.id.layoutNativeAds);
        assertEquals(1, slot.getChildCount());
        // Turns 300dp into pixels and truncates; at density 1.5 that is 450.
        assertEquals((int) (300 * menu.getResources().getDisplayMetrics().density), slot.getLayoutParams().height);
        ImageView topAds = menu.findViewById(R.id.btn_top_ads);
        // The top button's frame animation is already running after setup.
        assertTrue(((AnimationDrawable) topAds.getDrawable()).isRunning());
        assertNotNull(AdManager.adViewAdMob100dpForLibPicImage_Detail);
        assertNotNull(AdManager.adViewFacebook100dpForSticker);
    }

    @Test
    public void topAdsButtonOpensAndClosesTheSlideMenuWithItsAd() {
        DrawerLayout drawer = menu.findViewById(R.id.drawerLayout);
        // The single child is the slide-menu ad added in onCreate.
        assertEquals(1, ((LinearLayout) menu.findViewById(R.id.layoutMenuLeftAds)).getChildCount());
        // Each tap flips the drawer, and settle then runs the slide to its end.
        tap(menu.findViewById(R.id.btn_top_ads));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tap(menu.findViewById(R.id.btn_top_ads));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Robolectric draws no frames: runs the drawer's slide as the frames would. */
    private static void settle(DrawerLayout drawer) {
        // Fifty 20 ms steps move the looper clock forward one second; computeScroll advances the
        // drawer's slide at each step.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void myPhotoAsksForStorageThenOpensTheGallery() {
        // Without read storage permission, the click only asks for it with CODE_NEXT_MY_PHOTO.
        menu.findViewById(R.id.btnMyPhoto).performClick();
        TestScreens.idle();
        assertEquals(RequestCode.CODE_NEXT_MY_PHOTO, shadow.getLastRequestedPermission().requestCode);
        // After clearing, the next started activity can only come from the permission result.
        shadow.clearNextStartedActivities();

        // The grant is made in the shadow application, and the result is then delivered by hand to
        // the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu.onRequestPermissionsResult(RequestCode.CODE_NEXT_MY_PHOTO,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PhotoGalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // With the permission already held, a second click opens the gallery without asking.
        menu.findViewById(R.id.btnMyPhoto).performClick();
        TestScreens.idle();
        assertEquals(PhotoGalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void makeVideoOpensTheVideoMakersStorePage() {
        menu.findViewById(R.id.btnMakeVideo).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + AppConst.NAME_STORE_VIDEO_MAKER, store.getDataString());
    }

    @Test
    public void photoCollagePicksAnImageAndOpensTheEditorOnIt() throws Exception {
        menu.findViewById(R.id.btnPhotoCollage).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The pick goes out through startActivityForResult under PICK_IMAGE.
        assertEquals(RequestCode.PICK_IMAGE, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 20×20 blue JPEG in the cache folder. Its file Uri takes the file-scheme branch of
        // getPathFromUri, so the extra must equal this absolute path.
        File photo = TestScreens.photo(new File(menu.getCacheDir(), "picked.jpg"), 20, 20, Color.BLUE);
        // Delivers the result to onActivityResult under the pick intent's request code.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        // The enum travels as a Serializable extra, so equality with PHOTO_EDITOR shows the type
        // arrived intact.
        assertEquals(TypePhotoEditor.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
    }
}
