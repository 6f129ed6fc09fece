/*
 * Reaches PhotoFrameActivity the way the app does: the menu's button starts it for a result, and
 * the frame screen starts an image picker for a result as soon as it is set up. Each test answers
 * that pick request, stored in pick, with a photo or a cancel, or presses back.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import static com.dorleto.weddingflower.crownhairstyle.ui.activity.PhotoEditorActivityTest.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.RequestCode;
import com.dorleto.weddingflower.crownhairstyle.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameActivityTest {
    private PhotoFrameActivity frame;
    private ShadowActivity.IntentForResult pick;

    /** Opens the frame screen from the menu's button, as the app does. */
    @Before
    public void openFromMenu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btnPhotoFrame).performClick();
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(RequestCode.PHOTO_FRAMES_SCREEN, started.requestCode);
        // Built from the menu's own intent, so it gets whatever extras the menu sends.
        frame = Robolectric.buildActivity(PhotoFrameActivity.class, started.intent).setup().get();
        pick = shadowOf(frame).getNextStartedActivityForResult();
        assertEquals(RequestCode.PICK_IMAGE, pick.requestCode);
    }

    @Test
    public void pickedPhotoIsFramedAndSavedAsANewJpeg() throws Exception {
        File folder = TestScreens.emptySaveFolder();
        File photo = TestScreens.photo(new File(frame.getCacheDir(), "photo.jpg"), 100, 80, Color.BLUE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Plays the picker's answer back into the activity, with a file URI for a 100x80 blue
        // JPEG.
        shadowOf(frame).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        frame.findViewById(R.id.btnSave).performClick();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap bitmap = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        // The 100x80 photo grows by 20 on each axis to 120x100. Pixels near opposite corners take
        // the frame colour, and the centre keeps the blue.
        assertEquals(120, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        assertColor(Color.rgb(121, 85, 72), bitmap.getPixel(2, 2));
        assertColor(Color.rgb(121, 85, 72), bitmap.getPixel(117, 97));
        assertColor(Color.BLUE, bitmap.getPixel(60, 50));
        // The menu receives RESULT_OK before the screen closes.
        assertEquals(Activity.RESULT_OK, shadowOf(frame).getResultCode());
        assertTrue(frame.isFinishing());
    }

    @Test
    public void cancellingThePickerCloses() {
        // A cancelled pick leaves nothing to frame, so the screen closes.
        shadowOf(frame).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(frame.isFinishing());
    }

    @Test
    public void backCloses() {
        frame.findViewById(R.id.btnBack).performClick();
        assertTrue(frame.isFinishing());
    }
}
