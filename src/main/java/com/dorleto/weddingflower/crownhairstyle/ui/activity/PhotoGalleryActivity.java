/*
 * Shows the photos saved in the app's photo folder in a four-column grid and opens a detail screen
 * for the one tapped. The photos load right away if read-storage permission is already held;
 * otherwise they load after the permission is granted. Loading lists the matching files on a
 * worker thread, then builds the adapter on the UI thread and keeps the list in mPhotoFiles for
 * the detail screen. The static FILE_CHANGED flag makes onResume reload. An ad is created in
 * onCreate and destroyed in onDestroy under keyManagerAd.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorleto.weddingflower.crownhairstyle.AppConst;
import com.dorleto.weddingflower.crownhairstyle.AppUtils;
import com.dorleto.weddingflower.crownhairstyle.CustomLayoutAdvanced;
import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.ui.adapter.GalleryAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.SCREEN;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class PhotoGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "PhotoGalleryActivity";
    /**
     * Request code that onRequestPermissionsResult checks, so it only handles the storage
     * permission request made by this screen.
     */
    private static final int REQUEST_CODE_SHOW_PHOTO = 1111;
    /**
     * Key built from the creation time; onCreate and onDestroy must pass the same value so the ad
     * that was created is the one destroyed.
     */
    public final String keyManagerAd = "" + System.currentTimeMillis();
    /**
     * Static, so it can be set from outside this class; onResume reloads the grid while it is true
     * and then clears it.
     */
    public static boolean FILE_CHANGED;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btnHome)
    TextView btnHome;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;


    @BindView(R.id.grid_gallery_photo)
    GridView gridPhoto;

    @BindView(R.id.layoutAdMob)
    LinearLayout mLayoutAds;

    /**
     * Set in showListPhoto as an ArrayList, which is what lets gotoPhotoDetail cast it to
     * Serializable; stays null until a non-empty listing has loaded.
     */
    private List<File> mPhotoFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        ButterKnife.bind(this);
        textTitle.setText(R.string.text_title_gallery);
        gridPhoto.setOnItemClickListener(this);
        gridPhoto.setNumColumns(4);
        btnHome.setVisibility(View.GONE);
        // Scales the divider height with screen width, truncated to int: 5 px on a 720 px wide
        // screen, 10 px at 1440 px.
        line.getLayoutParams().height = (int) (SCREEN.width * 5f / 720);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnBack, new OnCustomClickListener() {
            @Override
            public void OnCustomClick(View v, MotionEvent event) {
                onBackPressed();
            }
        });

        // Without permission the listing waits for onRequestPermissionsResult, which reloads once
        // the permission is granted.
        if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            reloadPhoto();
        } else {
            requestPermission();
        }
        AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAds, CustomLayoutAdvanced.getAdMobView100dp(this),
                CustomLayoutAdvanced.getFacebookView100dp(this), AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        // Once the ad loads, its container is resized to the 100dp ad height
                        // converted to pixels for this device.
                        int heightBannerPixel = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), PhotoGalleryActivity.this);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutAds.getLayoutParams();
                        layoutParams.height = heightBannerPixel;
                        mLayoutAds.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void OnLoadFail() {

                    }

                    @Override
                    public void OnCloseAds() {

                    }
                }, keyManagerAd);
    }



    private void requestPermission() {
        AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_SHOW_PHOTO);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_SHOW_PHOTO) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                reloadPhoto();
            } else {
                // After a denial, a false rationale result means the user chose not to be asked
                // again, so AppUtils.showRememberDialog is used; otherwise the deny dialog offers
                // to ask again.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    L.e(TAG, "Click button REMEMBER DENIED");
                    AppUtils.showRememberDialog(this);
                } else {
                    showDenyDialog();
                    L.e(TAG, "DENIED");
                }
            }
        }
    }

    /**
     * The dialog's button requests the permission again, so each denial that still allows a
     * rationale can come back through onRequestPermissionsResult.
     */
    private void showDenyDialog() {
        AppUtils.showDenyDialog(PhotoGalleryActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermission();
            }
        });
    }

    /**
     * Exceptions are printed and shown as a toast with their message instead of ending the
     * activity.
     */
    private void reloadPhoto() {
        try {
            showListPhoto();
        } catch (Exception e) {
            e.printStackTrace();
            T.show("" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.d(TAG, "FILE CHANGED: " + FILE_CHANGED);
        // The flag is cleared right after the reload starts, so one change causes one reload.
        if (FILE_CHANGED) {
            reloadPhoto();
            FILE_CHANGED = false;
        }
    }

    private void showListPhoto() {
        // Disk listing runs off the main thread; the grid and mPhotoFiles are only touched inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File[] files = getListImageFromSDCard();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null array (missing folder or failed listing) and an empty one both
                        // show the no-photo message and close the activity.
                        if (files != null && files.length > 0) {
                            // Copied into a resizable ArrayList rather than kept as the fixed-size
                            // Arrays.asList view.
                            mPhotoFiles = new ArrayList<>(Arrays.asList(files));
                            GalleryAdapter galleryAdapter =
                                    new GalleryAdapter(PhotoGalleryActivity.this, mPhotoFiles);
                            gridPhoto.setAdapter(galleryAdapter);
                            L.d(TAG, "showListPhoto: DONE " + mPhotoFiles.size());
                        } else {
                            T.show(R.string.message_no_photo);
                            finish();
                        }
                    }
                });

            }
        }).start();
    }

    private File[] getListImageFromSDCard() {
        // Stays null when the folder does not exist, which showListPhoto treats as having no
        // photos.
        File[] images = null;
        File folder = new File(AppConst.PATH_FILE_SAVE_PHOTO);
        if (folder.exists()) {
            images = folder.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    for (String ext : AppConst.IMAGE_ACCEPT_EXTENSIONS) {
                        // The suffix match is case-sensitive, so a name is kept only when its
                        // ending matches an accepted extension exactly.
                        if (name.endsWith(ext)) {
                            // go through all the image files
                            // having an extension as same as mentioned in IMAGE_ACCEPT_EXTENSION
                            return true;
                        }
                    }
                    return false;
                }
            });
            // reverse the order of the image files
            if (images != null) {
                // Arrays.asList is backed by the array, so reversing the list reverses images in
                // place: [a, b, c] becomes [c, b, a].
                Collections.reverse(Arrays.asList(images));
            }
        }
        return images;
    }

    @OnClick({R.id.image_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
        }
    }

    private void gotoPhotoDetail(String file) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_SELECTED", file);
        // The full list goes along with the tapped path.
        bundle.putSerializable("LIST_PHOTO", (Serializable) mPhotoFiles);
        Intent it = new Intent(PhotoGalleryActivity.this, PhotoDetailActivity.class);
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are the File objects that showListPhoto passed in.
        File file = (File) parent.getAdapter().getItem(position);
        gotoPhotoDetail(file.getAbsolutePath());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad registered in onCreate under the same key.
        AdManager.getInstance().destroy(keyManagerAd);
    }
}
