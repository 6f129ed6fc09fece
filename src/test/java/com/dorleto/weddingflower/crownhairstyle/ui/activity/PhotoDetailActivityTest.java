/*
 * Drives PhotoDetailActivity under Robolectric, opened with the extras the gallery sends: the
 * selected photo's absolute path and the list of three 10x10 red JPEG files made before each test.
 * The tests cover the pager's start page, the edit, back, share, wallpaper and delete buttons, and
 * a denied read permission. The static FILE_CHANGED flag and the default Locale outlive a test, so
 * both are reset around each one.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import static com.dorleto.weddingflower.crownhairstyle.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.TestScreens;
import com.dorleto.weddingflower.crownhairstyle.ui.enums.TypePhotoEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    private final ArrayList<File> photos = new ArrayList<>();

    @Before
    public void photos() throws Exception {
        File folder = TestScreens.emptySaveFolder();
        // Made in the order a, b, c, so index 1 is b.jpg.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            photos.add(TestScreens.photo(new File(folder, name), 10, 10, Color.RED));
        }
        // Granted before any activity is built. withoutPermissionTheActionsDoNothing denies it
        // again before opening, because the request happens while the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The flag is static, so a value left by another test would let the delete test's
        // assertTrue pass without this screen setting it.
        PhotoGalleryActivity.FILE_CHANGED = false;
    }

    @After
    public void englishAgain() {
        // Undoes the Vietnamese Locale set by the share test, so later tests get English text.
        Locale.setDefault(Locale.ENGLISH);
    }

    /** Opened as the gallery opens it. */
    private ActivityController<PhotoDetailActivity> start(File selected) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("IMAGE_SELECTED", selected.getAbsolutePath()).putExtra("LIST_PHOTO", photos);
        // setup runs create, start, postCreate, resume and visible, so the pager, buttons and ad
        // footer exist when the controller is returned.
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
    }

    private PhotoDetailActivity open(File selected) {
        return start(selected).get();
    }

    private static ViewPager pager(PhotoDetailActivity detail) {
        return detail.findViewById(R.id.pager_photo);
    }

    @Test
    public void opensAtTheTappedPhotoAndEditsIt() {
        PhotoDetailActivity detail = open(photos.get(1));
        // Opened on the second photo, so the pager starts at item 1 rather than 0.
        assertEquals(1, pager(detail).getCurrentItem());
        tap(detail.findViewById(R.id.image_edit_photo));
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photos.get(1).getAbsolutePath(), editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(TypePhotoEditor.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        tap(detail.findViewById(R.id.image_back_gallery));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void showsTheLoadedAdInTheFooter() {
        PhotoDetailActivity detail = open(photos.get(0));
        LinearLayout ads = detail.findViewById(R.id.layoutAdMob);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The expected height is 100 dp in pixels: 100 at density 1.0, 150 at 1.5. The AdManager
        // stub reports OnLoaded inside its own call, so the slot is shown by the end of setup.
        assertEquals((int) (100 * detail.getResources().getDisplayMetrics().density), ads.getLayoutParams().height);
    }

    @Test
    public void pagesShowTheirPhotoAgainAfterRecreation() {
        // recreate destroys the activity and builds a new one from its saved state. Each
        // ImageFragment restored with it must still show an image.
        PhotoDetailActivity detail = start(photos.get(1)).recreate().get();
        int pages = 0;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof PhotoDetailActivity.ImageFragment)) continue;
            assertNotNull(((ImageView) page.getView()).getDrawable());
            pages++;
        }
        // One restored page per photo in the list.
        assertEquals(3, pages);
    }

    @Test
    public void withoutPermissionTheActionsDoNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoDetailActivity detail = open(photos.get(0));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // Drains one intent, if one was started while opening, so the assertNull below sees only
        // what the taps started.
        shadowOf(detail).getNextStartedActivity();
        for (int id : new int[]{R.id.image_edit_photo, R.id.btnSharePhotoDetail, R.id.btnWallpaperPhotoDetail, R.id.btnDeletePhotoDetail}) {
            tap(detail.findViewById(id));
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharesTheImageWithTheCaptionOfTheLocale() {
        PhotoDetailActivity detail = open(photos.get(2));
        tap(detail.findViewById(R.id.btnSharePhotoDetail));
        // The started intent is a chooser, and the share intent is its EXTRA_INTENT extra.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(photos.get(2)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo create by: "));

        // Set after the screen is already open. The second caption shows that the text is picked
        // from the default Locale at each tap.
        Locale.setDefault(new Locale("vi"));
        tap(detail.findViewById(R.id.btnSharePhotoDetail));
        share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ảnh được tạo bởi: "));
    }

    @Test
    public void wallpaperOpensTheAttachDataChooserForThePhoto() {
        PhotoDetailActivity detail = open(photos.get(0));
        tap(detail.findViewById(R.id.btnWallpaperPhotoDetail));
        // Unlike share, this chooser is started for a result, so it is read from that queue.
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(photos.get(0)), attach.getData());
    }

    @Test
    public void deleteAsksThenDeletesAndDropsThePage() {
        PhotoDetailActivity detail = open(photos.get(1));
        tap(detail.findViewById(R.id.btnDeletePhotoDetail));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button cancels, and the file stays on disk.
        assertTrue(photos.get(1).exists());

        File deleted = photos.get(1);
        tap(detail.findViewById(R.id.btnDeletePhotoDetail));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work queued by the positive button finish before the file, toast and pager are
        // checked.
        TestScreens.idle();
        assertFalse(deleted.exists());
        assertEquals(detail.getString(R.string.message_photo_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager(detail).getAdapter().getCount());
        assertTrue(PhotoGalleryActivity.FILE_CHANGED);
        // Two pages remain, so the screen stays open, unlike in deletingTheLastPhotoCloses.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void deletingTheLastPhotoCloses() {
        // Removes b and c from the list only. Their files remain, but the intent now carries one
        // photo.
        photos.subList(1, 3).clear();
        PhotoDetailActivity detail = open(photos.get(0));
        tap(detail.findViewById(R.id.btnDeletePhotoDetail));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestScreens.idle();
        assertTrue(detail.isFinishing());
    }
}
