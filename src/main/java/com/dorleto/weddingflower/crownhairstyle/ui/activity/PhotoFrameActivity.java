/*
 * Frame screen with no input extras. onCreate goes straight to the system picker. onActivityResult
 * decodes the chosen photo and builds mBitmap: a frame drawable stretched over a larger canvas,
 * with the photo drawn centred on top. Save writes mBitmap through AppUtils.savePhoto and returns
 * RESULT_OK to the caller. A missing storage permission is requested with SAVE_PHOTO, and
 * onRequestPermissionsResult saves again once the permission is granted.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.content.Intent;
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

/**
 * Asks for a photo, shows it inside a frame and saves the framed photo as a new photo.
 */
public class PhotoFrameActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageFrame;
    /**
     * Stays null until a photo has been picked and framed; save reads it from here.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        imageFrame = findViewById(R.id.imageFrame);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        // The picker starts each time the activity is created, before anything is shown.
        AppUtils.pickImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass only.
        if (requestCode != RequestCode.PICK_IMAGE) return;
        // Cancelling, getting no data, or getting a file that won't decode all give null, and the
        // screen then closes.
        Bitmap photo = resultCode == RESULT_OK && data != null
                ? BitmapFactory.decodeFile(AppUtils.getPathFromUri(this, data.getData())) : null;
        if (photo == null) {
            finish();
            return;
        }
        // The frame is a tenth of the photo's longer side on each edge.
        int border = Math.max(photo.getWidth(), photo.getHeight()) / 10;
        // Example: a 1000×600 photo gives border 100 and a 1200×800 canvas, with the photo drawn
        // at (100, 100).
        mBitmap = Bitmap.createBitmap(photo.getWidth() + 2 * border, photo.getHeight() + 2 * border,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        Drawable frame = ContextCompat.getDrawable(this, R.drawable.photo_frame);
        frame.setBounds(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // The frame is drawn first, so the photo drawn over it hides the middle and leaves only
        // the border band showing.
        frame.draw(canvas);
        canvas.drawBitmap(photo, border, border, null);
        imageFrame.setImageBitmap(mBitmap);
    }

    private void save() {
        if (AppUtils.savePhoto(this, mBitmap) != null) {
            // Tells the caller a photo was saved. Leaving through Back keeps the default result,
            // RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current grant; if the permission is denied, nothing is saved.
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
            case R.id.btnSave:
                save();
                break;
        }
    }
}
