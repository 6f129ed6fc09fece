/*
 * The main menu screen. onCreate builds the drawer, lets MenuNative wire the buttons, fills the
 * shared custom ad slots and adds a 300dp ad to the slide menu under keyManagerAdMain. The same
 * key frees those ads in onDestroy. Picking a photo runs through the system picker;
 * onActivityResult turns the result into a path and opens PhotoEditorActivity. Opening "my photo"
 * needs read storage: a request made with CODE_NEXT_MY_PHOTO is answered in
 * onRequestPermissionsResult, which opens the gallery once the permission is held.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;

import com.dorleto.weddingflower.crownhairstyle.AppUtils;
import com.dorleto.weddingflower.crownhairstyle.CustomLayoutAdvanced;
import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.RequestCode;
import com.dorleto.weddingflower.crownhairstyle.SetupAdManagerForCustomAdvanced;
import com.dorleto.weddingflower.crownhairstyle.ui.enums.TypePhotoEditor;
import com.libsticker.enums.SortTabIcon;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;

/**
 * The main menu; MenuNative wires its buttons and ad slot, the slide menu holds the "menu left" ad.
 */
public class MenuActivity extends BaseActivity {
    /**
     * Unique per activity instance; the menu's ads are kept under it until onDestroy.
     */
    public final String keyManagerAdMain = "" + System.currentTimeMillis();
    /**
     * Set in onCreate; toggleSlideMenu depends on it, so it may only be called after the layout is
     * set.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        drawerLayout = findViewById(R.id.drawerLayout);
        MenuNative.handlerMenuNative(this);
        SetupAdManagerForCustomAdvanced.setupCustomAds(this);
        // Puts a 300dp AdMob or Facebook custom view into the slide menu's layoutMenuLeftAds.
        // Storing it under this instance's key lets onDestroy free exactly these ads.
        AdManager.getInstance().createAdvancedAndAddView(this, (LinearLayout) findViewById(R.id.layoutMenuLeftAds),
                CustomLayoutAdvanced.getAdMobView300dpForMenuLeftOrSave(this),
                CustomLayoutAdvanced.getFacebookView300dpForMenuLeftOrSave(this),
                AdSizeAdvanced.HEIGHT_300DP, null, keyManagerAdMain);
    }

    /**
     * The sticker tab and the flag are for the sticker library's picker; the system picker is used
     * here and the editor opens on the flower crown.
     */
    public void nextPicImageForPhotoEditor(SortTabIcon sortTabIcon, boolean isShowAds) {
        AppUtils.pickImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data is ignored, and the menu stays open.
        if (requestCode == RequestCode.PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, PhotoEditorActivity.class);
            // The key names must match what PhotoEditorActivity reads with getStringExtra.
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", AppUtils.getPathFromUri(this, data.getData()));
            intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_EDITOR);
            startActivity(intent);
        }
    }

    public void openMyPhoto() {
        startActivity(new Intent(this, PhotoGalleryActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the real grant again instead of trusting grantResults; if the permission is
        // denied, nothing opens.
        if (requestCode == RequestCode.CODE_NEXT_MY_PHOTO
                && AppUtils.isPermissionAllow(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openMyPhoto();
        }
    }

    public void toggleSlideMenu() {
        // Works on the START-edge drawer only: open closes it, closed opens it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees only the ads stored under this instance's key, so another menu instance keeps its
        // own ads.
        AdManager.getInstance().destroy(keyManagerAdMain);
    }
}
