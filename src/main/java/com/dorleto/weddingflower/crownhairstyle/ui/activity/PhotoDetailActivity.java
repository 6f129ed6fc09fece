/*
 * Shows a swipeable full-screen viewer over a list of photo files from the starting intent, with a
 * 100dp native ad below it. The viewer opens at the file whose path matches IMAGE_SELECTED.
 * onCreate reads the list and the starting index. showListPhoto then checks read-storage
 * permission and either installs a ListImageAdapter on the pager or requests the permission; the
 * answer comes back through onRequestPermissionsResult, which calls showListPhoto again. The
 * toolbar actions all work through getCurrentPhoto, so they run only once an adapter exists.
 * Deleting removes the file from disk and from mPhotoFiles, rebuilds the pager at index 0, and
 * closes the screen when no photo is left.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorleto.weddingflower.crownhairstyle.AppUtils;
import com.dorleto.weddingflower.crownhairstyle.CustomLayoutAdvanced;
import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.ui.enums.TypePhotoEditor;
import com.dorleto.weddingflower.crownhairstyle.ui.fragment.BaseFragment;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.io.File;
import java.lang.reflect.Method;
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

public class PhotoDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback{
	private static final String TAG = "PhotoDetailActivity";
	private static final int FOOTER_ORIGIN_HEIGHT= 178;
	private final int  ICON_ORIGIN_WIDTH = 83;
	private final int  ICON_ORIGIN_HEIGHT = 77;
	private static final int REQUEST_CODE_SHOW_PHOTO = 2222;
	/**
	 * Shared by the activity and ListImageAdapter; the page count and each page's file come
	 * straight from this list, so removing an entry is what drops a page.
	 */
	private List<File> mPhotoFiles;
	/**
	 * Index of the first page shown; it stays 0 when no file matches the selected path and is
	 * reset to 0 after a delete.
	 */
	private int mInitialPosition = 0;
	private ListImageAdapter mAdapter;

	@BindView(R.id.pager_photo)
	ViewPager mPager;
	@BindView(R.id.image_back_gallery)
	ImageView mImageBack;
	@BindView(R.id.image_edit_photo)
	ImageView mImageEdit;
	@BindView(R.id.image_share_photo)
	ImageView mImageShare;
	@BindView(R.id.image_set_wallpaper)
	ImageView mImageSetWallpaper;
	@BindView(R.id.image_delete_photo)
	ImageView mImageDelete;
	@BindView(R.id.layoutAdMob)
	LinearLayout mLayoutAds;
	@BindView(R.id.btnDeletePhotoDetail)
	LinearLayout btnDeletePhotoDetail;
	@BindView(R.id.btnSharePhotoDetail)
	LinearLayout btnSharePhotoDetail;
	@BindView(R.id.btnWallpaperPhotoDetail)
	LinearLayout btnWallpaperPhotoDetail;
	@BindView(R.id.line) View line;

	/**
	 * Per-instance key made from the current time in milliseconds; this screen's ad is created
	 * under it and destroyed with it in onDestroy.
	 */
	public final String keyManagerAd = "" + System.currentTimeMillis();
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_photo);
		ButterKnife.bind(this);
		// Uses the bound views, so it has to follow ButterKnife.bind.
		resizeToolAction();
		Bundle bundle = getIntent().getExtras();
		String imageSelected = bundle.getString("IMAGE_SELECTED");
		// The cast expects the extra to hold a serializable List of File; a missing extra yields
		// null, and then no pager is set up.
		mPhotoFiles = (List<File>) bundle.getSerializable("LIST_PHOTO");
		if (mPhotoFiles != null) {
			L.d(TAG, "INITIAL POSITION: " + mInitialPosition);
			// For a list of three files whose third has the selected absolute path, the loop stops
			// with mInitialPosition = 2.
			for (int i = 0, size = mPhotoFiles.size(); i < size; i++) {
				File photo = mPhotoFiles.get(i);
				if (photo.getAbsolutePath().equals(imageSelected)) {
					mInitialPosition = i;
					L.d(TAG, "INITIAL POSITION:" + mInitialPosition);
					break;
				}
			}
			showListPhoto();
		}

		NativeAppInstallAdView nativeAppInstallAdView = CustomLayoutAdvanced.getAdMobView100dp(PhotoDetailActivity.this);
		RelativeLayout facebookAdView = CustomLayoutAdvanced.getFacebookView100dp(PhotoDetailActivity.this);

		int backGroundColor = ExtraUtils.getColor(PhotoDetailActivity.this, R.color.color_bkg_bottom_photo);
		// Both ad layouts contain a view with id mainView; painting it in the bottom-bar colour
		// makes whichever ad loads match the toolbar.
		LinearLayout mainViewAdMob = nativeAppInstallAdView.findViewById(R.id.mainView);
		mainViewAdMob.setBackgroundColor(backGroundColor);
		RelativeLayout mainViewFb = facebookAdView.findViewById(R.id.mainView);
		mainViewFb.setBackgroundColor(backGroundColor);

		AdManager.getInstance().createAdvancedAndAddView(this, mLayoutAds,
                nativeAppInstallAdView, facebookAdView,
				AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {
					@Override
					public void OnLoaded() {
						// On load, the container is set to 100dp converted to pixels and made
						// visible; a failed or closed ad leaves it untouched.
						int height = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), PhotoDetailActivity.this);
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutAds.getLayoutParams();
						params.height = height;
						mLayoutAds.setLayoutParams(params);
						mLayoutAds.setVisibility(View.VISIBLE);
					}

					@Override
					public void OnCloseAds() {

					}

					@Override
					public void OnLoadFail() {

					}
				}, keyManagerAd);
	}

	private void resizeToolAction(){
		// Scales the 83×77 icons from a 720×1280 reference; on 1080×1920 the width is 83 * 1080 /
		// 720 = 124 (124.5 truncated) and the height is 77 * 1920 / 1280 = 115.
		int icon_width_photo_detail = ICON_ORIGIN_WIDTH * SCREEN.width/ 720;
		int icon_height_photo_detail = ICON_ORIGIN_HEIGHT * SCREEN.height/ 1280;
		ExtraUtils.setLayoutParams(mImageShare,icon_width_photo_detail,icon_height_photo_detail);
		ExtraUtils.setLayoutParams(mImageDelete,icon_width_photo_detail,icon_height_photo_detail);
		ExtraUtils.setLayoutParams(mImageSetWallpaper,icon_width_photo_detail,icon_height_photo_detail);
		// The divider is 5 reference pixels tall; on a 1080-wide screen that is 1080 * 5 / 720 =
		// 7.5, cast to 7.
		line.getLayoutParams().height = (int) (SCREEN.width * 5f / 720);

		// All five controls share the onClick listener below, which switches on the view id.
		UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageBack, onClick);
		UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(mImageEdit, onClick);
		UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnDeletePhotoDetail, onClick);
		UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnWallpaperPhotoDetail, onClick);
		UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnSharePhotoDetail, onClick);
	}

	private OnCustomClickListener onClick = new OnCustomClickListener() {
		@Override
		public void OnCustomClick(View v, MotionEvent motion_event) {
			switch (v.getId()){
				case R.id.image_back_gallery:
					finish();
					break;
				case R.id.image_edit_photo: {
					// Edit, share, wallpaper and delete need a page, and pages exist only once the
					// adapter is set.
					if (mAdapter == null) {
						break;
					}
					Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
					intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", getCurrentPhoto().getAbsolutePath());
					intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_EDITOR);
					startActivity(intent);
					break;
				}
				case R.id.btnSharePhotoDetail:
					// Share and delete also require a non-empty list, because getCurrentPhoto
					// indexes into it.
					if (mAdapter != null && mPhotoFiles != null && mPhotoFiles.size() > 0) {
						shareImage(getCurrentPhoto());
					}
					break;
				case R.id.btnWallpaperPhotoDetail:
					if (mAdapter == null) {
						break;
					}
					setWallpaper(getCurrentPhoto());
					break;

				case R.id.btnDeletePhotoDetail:
					if (mAdapter != null && mPhotoFiles != null && mPhotoFiles.size() > 0) {
						deletePhoto(getCurrentPhoto());
					}
					break;
			}
		}
	};

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the storage request made by requestPermission is handled here; any other request
		// code is ignored.
		if (requestCode == REQUEST_CODE_SHOW_PHOTO) {
			if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				showListPhoto();
				L.e("Click button isPermissionAllow");
			} else {
				// After a denial, false here means the system will not show its prompt again, so
				// asking again would do nothing; showRememberDialog is used instead of the retry
				// dialog.
				if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
					L.e("Click button DENIED");
					AppUtils.showRememberDialog(this);
				} else {
					L.e("DENIED");
					showDenyDialog();
				}
			}
		}
	}

	private void showDenyDialog() {
		// The dialog's button runs requestPermission again, which leads back into
		// onRequestPermissionsResult.
		AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestPermission();
			}
		});
	}

	/**
	 * Pager adapter over mPhotoFiles; the state-saving base class may destroy off-screen fragments
	 * and restore them later.
	 */
	private class ListImageAdapter extends FragmentStatePagerAdapter {
		ListImageAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		/**
		 * After removing the entry, notifyDataSetChanged makes the pager re-read getCount and
		 * every page's position.
		 */
		void removePosition(int position) {
			mPhotoFiles.remove(position);
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			return ImageFragment.newInstance(mPhotoFiles.get(position));
		}

		@Override
		public int getCount() {
			return mPhotoFiles.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE marks every existing page as gone on each notifyDataSetChanged, so
			// after a removal the pages are rebuilt from the list instead of the deleted file
			// staying at its old index.
			return POSITION_NONE;
		}
	}

	/**
	 * init also keeps the file in the fragment arguments, so a page that the pager restores through
	 * the default constructor gets its file back in onCreate.
	 */
	public static class ImageFragment extends BaseFragment{
		private ImageView mImage;
		private File mImageFile;

		public static ImageFragment newInstance(File f) {
			ImageFragment fragment = new ImageFragment();
			fragment.init(f);
			return fragment;
		}

		public void init(File f) {
			mImageFile = f;
			Bundle arguments = new Bundle();
			arguments.putSerializable("IMAGE_FILE", f);
			setArguments(arguments);
		}

		@Override
		public void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mImageFile = (File) getArguments().getSerializable("IMAGE_FILE");
		}

		public File getImageSource() {
			return mImageFile;
		}

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			// The page is a plain ImageView built in code to fill the pager; CENTER_INSIDE shrinks
			// large photos to fit without cropping and never enlarges small ones.
			mImage = new ImageView(getContext());
			mImage.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			return mImage;
		}

		@Override
		public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			if (mImageFile != null) {
				// Loads from the file path and shows a placeholder until the image is decoded;
				// DiskCacheStrategy.SOURCE caches the original data, and a page with no file stays
				// empty.
				Glide.with(this).load(mImageFile.getAbsolutePath())
						.placeholder(R.drawable.mylibsutil_bg_null).diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.animate(R.anim.fade_in).into(mImage);
			}
		}
	}

	private void setWallpaper(File file) {
		if(ExtraUtils.getCurrentSdkVersion() >= Build.VERSION_CODES.N) {
			try {
				Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
				m.invoke(null);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		// ACTION_ATTACH_DATA with an image MIME type lets the chooser list apps that can take the
		// photo, for example to use it as wallpaper.
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.setDataAndType(Uri.fromFile(file), "image/*");
		intent.putExtra("jpg", "image/*");
		startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)),
				1);
	}

	private File getCurrentPhoto() {
		// Asks the adapter for a new fragment at the pager's current index and reads its file,
		// which is mPhotoFiles at that index; the cast needs the pager's adapter to be a
		// ListImageAdapter, so callers check mAdapter first.
		ListImageAdapter listImageAdapter = (ListImageAdapter) mPager.getAdapter();
		return ((PhotoDetailActivity.ImageFragment) listImageAdapter.getItem(mPager.getCurrentItem())).getImageSource();
	}

	private void requestPermission() {
		AppUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE_SHOW_PHOTO);
	}

	private void showListPhoto() {
		// Without permission, nothing is shown and the permission is requested; with permission
		// but a null or empty list, the screen shows a message and closes.
		if (AppUtils.isPermissionAllow(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			if (mPhotoFiles != null && mPhotoFiles.size() > 0) {
				// A new adapter is built on every call, which after a delete reloads the pager
				// from the shortened list.
				mAdapter =
						new PhotoDetailActivity.ListImageAdapter(getSupportFragmentManager());
				mPager.setAdapter(mAdapter);
				mPager.setCurrentItem(mInitialPosition);
			} else {
				T.show(R.string.message_no_photo);
				finish();
			}
		} else {
			requestPermission();
		}
	}

	private void deletePhoto(final File file) {
		// Nothing happens for a null or already-missing file; otherwise the user must confirm
		// before the file is deleted.
		if (file != null && file.exists()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(R.string.message_confirm_delete_photo);
			builder.setPositiveButton(R.string.text_button_yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (file.delete()) {
						// Only after a successful delete: the path is media-scanned, the page is
						// removed, the pager is rebuilt at index 0 and
						// PhotoGalleryActivity.FILE_CHANGED is raised; if the delete fails, the
						// dialog just closes.
						ExtraUtils.scanFile(PhotoDetailActivity.this, file.getAbsolutePath());
						T.show(R.string.message_photo_deleted);
						mAdapter.removePosition(mPager.getCurrentItem());
						mInitialPosition = 0;
						showListPhoto();
						PhotoGalleryActivity.FILE_CHANGED = true;
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(R.string.text_button_no, null);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	private void shareImage(File file){
		String urlApp = "https://play.google.com/store/apps/details?id=" + getPackageName();
		// Picks a Vietnamese or English prefix by AppUtils.isLocaleVn and appends the app's store
		// link, built from the package name.
		String caption = (AppUtils.isLocaleVn() ? "Ảnh được tạo bởi: " : "Photo create by: ") + urlApp;
		UtilLib.getInstance().shareImageAndText(this, file.getAbsolutePath(), getString(R.string.app_name), caption);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ad that onCreate created under keyManagerAd.
		AdManager.getInstance().destroy(keyManagerAd);
	}
}
