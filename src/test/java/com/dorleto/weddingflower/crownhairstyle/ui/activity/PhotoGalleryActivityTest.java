/*
 * Checks PhotoGalleryActivity, which lists the images in the emptied save folder. The tests cover
 * the grid's filter and order, the thumbnail and ad footer, the intent sent on a tap, reloading on
 * resume, closing when there is nothing to show, the read-permission dialogs, and both back
 * controls. Loading finishes some time after setup, so the tests wait through idleUntil before
 * reading the adapter. The static FILE_CHANGED flag, set by the detail and editor screens, is what
 * makes a resume reload, and it is reset before each test.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import static com.dorleto.weddingflower.crownhairstyle.TestScreens.idleUntil;
import static com.dorleto.weddingflower.crownhairstyle.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryActivityTest {
    private File folder;

    @Before
    public void folder() {
        folder = TestScreens.emptySaveFolder();
        PhotoGalleryActivity.FILE_CHANGED = false;
    }

    /**
     * Only tests that call this have read permission; the permission test runs without it.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static GridView grid(final PhotoGalleryActivity gallery) throws Exception {
        // The adapter is set only once loading is done, so the grid is returned after idleUntil on
        // that condition.
        idleUntil(() -> ((GridView) gallery.findViewById(R.id.grid_gallery_photo)).getAdapter() != null);
        return gallery.findViewById(R.id.grid_gallery_photo);
    }

    @Test
    public void listsTheSavedPhotosReversedAndOpensTheTappedOne() throws Exception {
        // e.txt holds image data too, so only its name can exclude it.
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg", "d.JPG", "e.txt"}) {
            TestScreens.photo(new File(folder, name), 10, 10, Color.RED);
        }
        // endsWith is case-sensitive, so d.JPG and e.txt drop out. That leaves a.jpg, b.png and
        // c.jpeg in the order File.list gives, and the grid must show that order reversed.
        List<String> expected = new ArrayList<>(Arrays.asList(folder.list((dir, name) ->
                name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg"))));
        Collections.reverse(expected);
        grant();
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        GridView grid = grid(gallery);

        assertEquals(4, grid.getNumColumns());
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) assertEquals(expected.get(i), ((File) grid.getAdapter().getItem(i)).getName());
        final ImageView thumbnail = (ImageView) grid.getAdapter().getView(0, null, grid);
        // Loaded means a drawable is set that is not a BitmapDrawable. call is checked again
        // because idleUntil can return without the condition holding, which
        // reloadsOnResumeOnlyWhenAFileChanged relies on.
        Callable<Boolean> loaded = () -> thumbnail.getDrawable() != null && !(thumbnail.getDrawable() instanceof BitmapDrawable);
        idleUntil(loaded);
        assertTrue("Glide replaced the placeholder", loaded.call());
        LinearLayout ads = gallery.findViewById(R.id.layoutAdMob);
        // The one child is the AdMob view that the AdManager stub adds. Its height is 100 dp in
        // pixels.
        assertEquals(1, ads.getChildCount());
        assertEquals((int) (100 * gallery.getResources().getDisplayMetrics().density), ads.getLayoutParams().height);

        // A tap on position 1 must send that file's absolute path and the whole three-file list.
        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(new File(folder, expected.get(1)).getAbsolutePath(), detail.getStringExtra("IMAGE_SELECTED"));
        assertEquals(3, ((List<?>) detail.getSerializableExtra("LIST_PHOTO")).size());
    }

    @Test
    public void reloadsOnResumeOnlyWhenAFileChanged() throws Exception {
        TestScreens.photo(new File(folder, "a.jpg"), 10, 10, Color.RED);
        grant();
        ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        final GridView grid = grid(controller.get());
        // Written after the first load. With the flag still false, pause and resume must not
        // reload, so the wait below ends without reaching 2 and the count stays 1.
        TestScreens.photo(new File(folder, "b.jpg"), 10, 10, Color.RED);
        controller.pause().resume();
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals(1, grid.getAdapter().getCount());

        // Set as another screen does after a save or delete. The next resume reloads and clears
        // it.
        PhotoGalleryActivity.FILE_CHANGED = true;
        controller.pause().resume();
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());
        assertFalse(PhotoGalleryActivity.FILE_CHANGED);
    }

    @Test
    public void anEmptyOrMissingFolderSaysSoAndCloses() throws Exception {
        grant();
        final PhotoGalleryActivity empty = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        idleUntil(empty::isFinishing);
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());

        // With the folder itself gone, the screen closes too; only the finish is checked.
        folder.delete();
        final PhotoGalleryActivity missing = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        idleUntil(missing::isFinishing);
        assertTrue(missing.isFinishing());
    }

    @Test
    public void withoutPermissionItAsksThenShowsTheDenyOrTheRememberDialog() {
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        // Without the grant, the request is made while starting, with code 1111, which the replies
        // below must reuse.
        assertEquals(1111, asked.requestCode);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        PackageManager packageManager = gallery.getPackageManager();

        // With rationale true, the deny dialog is shown. Its positive button must issue a new
        // request, which assertNotSame tells apart from the first.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(permissions[0], true);
        gallery.onRequestPermissionsResult(1111, permissions, denied);
        AlertDialog deny = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.message_permission_denied), message(deny));
        deny.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestScreens.idle();
        assertNotSame(asked, shadowOf(gallery).getLastRequestedPermission());
        assertEquals(1111, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // With rationale false, as Android reports after the user chose not to be asked again, the
        // remember dialog is shown instead.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(permissions[0], false);
        gallery.onRequestPermissionsResult(1111, permissions, denied);
        assertEquals(gallery.getString(R.string.message_permission_remember), message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    private static String message(AlertDialog dialog) {
        // An AlertDialog's message text lives in the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void backButtonAndBackImageClose() throws Exception {
        TestScreens.photo(new File(folder, "a.jpg"), 10, 10, Color.RED);
        grant();
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        tap(gallery.findViewById(R.id.btnBack));
        assertTrue(gallery.isFinishing());

        // A new activity is built, since the first has finished; this time the back image is
        // pressed.
        gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        gallery.findViewById(R.id.image_back).performClick();
        assertTrue(gallery.isFinishing());
    }
}
