/*
 * Static helpers shared by the activities for runtime permissions, permission dialogs, picking an
 * image and saving a bitmap. A screen calls pickImage, gets the answer in its own onActivityResult
 * under RequestCode.PICK_IMAGE, and turns the returned Uri into a file path with getPathFromUri.
 * Editing screens pass their finished bitmap to savePhoto, which writes a JPEG into the shared
 * save folder and raises PhotoGalleryActivity.FILE_CHANGED so the gallery reloads. When the
 * storage permission is missing, savePhoto returns null and the calling activity's
 * onRequestPermissionsResult, matching RequestCode.SAVE_PHOTO, calls save again.
 */
package com.dorleto.weddingflower.crownhairstyle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.dorleto.weddingflower.crownhairstyle.ui.activity.PhotoGalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class AppUtils {
    /**
     * The activities call this from onRequestPermissionsResult instead of reading grantResults, so
     * the answer is the current grant state, whatever the dialog returned.
     */
    public static boolean isPermissionAllow(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests a single permission. The answer arrives in the activity's
     * onRequestPermissionsResult with requestCode, which MenuActivity compares with
     * CODE_NEXT_MY_PHOTO and the editors with SAVE_PHOTO.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** Shown once the user chose not to be asked again: only the app's settings can grant it. */
    public static void showRememberDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_permission_remember)
                .setPositiveButton(R.string.text_button_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds a "package:" URI from this app's package name so settings opens
                        // this app's own details page. Nothing here waits for or checks what the
                        // user changes there.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.text_button_no, null)
                .show();
    }

    /**
     * The positive button runs the caller's onAskAgain, so asking again is the caller's job. The
     * null negative listener only closes the dialog.
     */
    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener onAskAgain) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_permission_denied)
                .setPositiveButton(R.string.text_button_yes, onAskAgain)
                .setNegativeButton(R.string.text_button_no, null)
                .show();
    }

    /**
     * Only the language code is compared, so any Vietnamese default locale counts, whatever its
     * region.
     */
    public static boolean isLocaleVn() {
        return "vi".equals(Locale.getDefault().getLanguage());
    }

    /** Asks the system picker for an image; the result comes back with RequestCode.PICK_IMAGE. */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, RequestCode.PICK_IMAGE);
    }

    /** The file path of a picked image, or null when the picker gave none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String path = null;
        // Asks only for the DATA column, so the path is column 0 of the first row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // The query can return null, and a cursor can have no rows; in both cases path stays null.
        if (cursor != null) {
            if (cursor.moveToFirst()) path = cursor.getString(0);
            cursor.close();
        }
        return path;
    }

    /**
     * Writes the bitmap as a new JPEG into AppConst.PATH_FILE_SAVE_PHOTO and marks the gallery
     * changed. Without storage permission it asks with RequestCode.SAVE_PHOTO and returns null.
     */
    public static File savePhoto(Activity activity, Bitmap bitmap) {
        // Returns before touching storage, so no folder or file is created without the permission.
        if (!UtilLib.getInstance().isPermissionAllow(activity, RequestCode.SAVE_PHOTO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) return null;
        File folder = new File(AppConst.PATH_FILE_SAVE_PHOTO);
        // On the first save this creates the folder and any missing parents; when the folder
        // already exists it does nothing.
        folder.mkdirs();
        // The name comes from the current time in milliseconds, so a later save adds a new file
        // instead of replacing an earlier one.
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so transparent pixels
            // are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // The string concatenation turns a null message into the text "null" instead of
            // passing null to the toast.
            T.show("" + e.getMessage());
            return null;
        }
        // Asks the media scanner to index the new file so it shows in other gallery apps.
        ExtraUtils.scanFile(activity, file.getAbsolutePath());
        // Set only after a successful write, so a failed save never makes the gallery reload.
        PhotoGalleryActivity.FILE_CHANGED = true;
        return file;
    }
}
