/*
 * Photo editing screen. onCreate decodes the file named in the BUNDLE_KEY_PATH_FILE_EDITOR extra
 * into mBitmap, or finishes with a message when that fails. The crown button draws on mBitmap, so
 * the changes stack up. Save passes mBitmap to AppUtils.savePhoto. When storage permission is
 * missing, that call requests it with SAVE_PHOTO, and onRequestPermissionsResult calls save again
 * once the permission is granted.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.dorleto.weddingflower.crownhairstyle.AppUtils;
import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.RequestCode;

import mylibsutil.util.T;

/**
 * Shows the photo of BUNDLE_KEY_PATH_FILE_EDITOR, puts the flower crown sticker on it and saves the
 * result as a new photo.
 */
public class PhotoEditorActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imagePhoto;
    /**
     * The current edited image: the one shown in imagePhoto and the one save writes.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        imagePhoto = findViewById(R.id.imagePhoto);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnFlowerCrown).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        // Decodes at full size; the result is null when the extra is missing or the file is not a
        // readable image.
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        if (mBitmap == null) {
            T.show(R.string.message_no_photo);
            // The return stops onCreate before the view gets a null bitmap.
            finish();
            return;
        }
        imagePhoto.setImageBitmap(mBitmap);
    }

    /**
     * Draws the crown over the top middle of the photo, half the photo wide.
     */
    private void addFlowerCrown() {
        // Canvas needs a mutable bitmap and a decoded one is immutable, so a mutable ARGB_8888
        // copy is made. Each press copies the last result, so a second press adds a second crown
        // on top.
        mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int size = mBitmap.getWidth() / 2;
        Drawable crown = ContextCompat.getDrawable(this, R.drawable.sticker_flower_crown);
        // Makes a square of half the width, centred at the top. Example: width 800 gives size 400
        // and bounds (200, 0, 600, 400). With width 801, size is still 400, so the crown sits one
        // pixel left of centre.
        crown.setBounds(size / 2, 0, size / 2 + size, size);
        crown.draw(new Canvas(mBitmap));
        imagePhoto.setImageBitmap(mBitmap);
    }

    private void save() {
        // Null means no permission yet or a failed write; in both cases the screen stays open so
        // the user can try again.
        if (AppUtils.savePhoto(this, mBitmap) != null) {
            T.show(R.string.message_photo_saved);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current grant; if the permission is denied, the photo stays unsaved and the
        // screen stays open.
        if (requestCode == RequestCode.SAVE_PHOTO
                && AppUtils.isPermissionAllow(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            save();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnFlowerCrown:
                addFlowerCrown();
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }
}
