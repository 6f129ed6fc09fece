/*
 * Opens PhotoEditorActivity on a 200x100 blue PNG kept in the app's cache directory, so only the
 * editor's output lands in the emptied save folder. The tests cover putting the crown on and
 * saving a JPEG, the save permission request and its retry, and the back button. assertColor is
 * also used by PhotoFrameActivityTest.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {
    private File folder;
    private File photo;

    @Before
    public void photo() throws Exception {
        folder = TestScreens.emptySaveFolder();
        photo = TestScreens.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 200, 100, Color.BLUE);
        // The flag is static, so it is reset here; the assertions on it then reflect only this
        // test's save.
        PhotoGalleryActivity.FILE_CHANGED = false;
    }

    private PhotoEditorActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photo.getAbsolutePath())
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_EDITOR);
        return Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
    }

    @Test
    public void crownIsPutOnThePhotoAndSavedAsANewJpeg() {
        // Granted first here. The next test leaves it ungranted to reach the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoEditorActivity editor = open();
        editor.findViewById(R.id.btnFlowerCrown).performClick();
        editor.findViewById(R.id.btnSave).performClick();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        // The JPEG keeps the source's 200x100 size, so the crown is drawn into the photo rather
        // than enlarging it.
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // A point near the top centre must take the crown's colour, while a point near the bottom
        // left keeps the photo's blue.
        assertColor(0xFFFFD600, bitmap.getPixel(100, 20));
        assertColor(Color.BLUE, bitmap.getPixel(10, 90));
        assertTrue(PhotoGalleryActivity.FILE_CHANGED);
        // A successful save sets the flag the gallery reloads on, and it closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWithoutStoragePermissionAsksAndSavesOnceGranted() {
        PhotoEditorActivity editor = open();
        editor.findViewById(R.id.btnSave).performClick();
        // Without the permission, save only asks, with RequestCode.SAVE_PHOTO, and writes nothing.
        assertEquals(RequestCode.SAVE_PHOTO, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals(0, folder.listFiles().length);
        assertFalse(PhotoGalleryActivity.FILE_CHANGED);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records the request but does not answer it, so the test delivers the granted
        // result itself. The save then runs from this callback.
        editor.onRequestPermissionsResult(RequestCode.SAVE_PHOTO,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void backCloses() {
        PhotoEditorActivity editor = open();
        editor.findViewById(R.id.btnBack).performClick();
        assertTrue(editor.isFinishing());
    }

    /** JPEG is lossy: each channel within 24. */
    static void assertColor(int expected, int actual) {
        // Alpha is not compared. For example, an expected blue of 255 passes against an actual 240
        // (a difference of 15) and fails against 230 (25). The actual pixel's hex is the failure
        // message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
