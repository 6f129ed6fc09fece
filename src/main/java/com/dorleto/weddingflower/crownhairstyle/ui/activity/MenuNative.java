/*
 * Wires the main menu screen's views for MenuActivity. handlerMenuNative builds an instance, looks
 * up its views, sizes the header image and attaches click handling, in that order, because resize
 * and setOnClickListener read the fields that findId fills. findId also asks AdManager to load a
 * 300dp native ad into layoutNativeAds. When the ad loads, the container grows to that height and
 * the header image is hidden; a failed or closed ad leaves the layout as it was. Every button tap
 * ends in onClick, which opens the frame screen, the editor flow, a store page, the user's photos
 * or the slide menu.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorleto.weddingflower.crownhairstyle.AppConst;
import com.dorleto.weddingflower.crownhairstyle.CustomLayoutAdvanced;
import com.dorleto.weddingflower.crownhairstyle.R;
import com.dorleto.weddingflower.crownhairstyle.RequestCode;
import com.libsticker.enums.SortTabIcon;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class MenuNative implements View.OnClickListener {
	/**
	 * Owning activity; every view lookup, intent and navigation call goes through it.
	 */
	private MenuActivity menuActivity;
	private LinearLayout layoutPhotoMenu, layoutNativeAds;
	private LinearLayout btnPhotoFrame;
	private LinearLayout btnPhotoCollage;
	private LinearLayout btnMakeVideo;
	private LinearLayout btnMyPhoto;
	private ImageView photoMenu, btnTopAds;

	/**
	 * Runs the setup in the one order that works: findId first, since resize and
	 * setOnClickListener dereference the views it stores.
	 */
	public static void handlerMenuNative(MenuActivity menuActivity){
		MenuNative menuNativeView = new MenuNative(menuActivity);
		menuNativeView.findId();
		menuNativeView.resize();
		menuNativeView.setOnClickListener();
	}

	public MenuNative(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}
	private void findId() {
		layoutPhotoMenu = menuActivity.findViewById(R.id.layoutPhotoMenu);
		layoutNativeAds = menuActivity.findViewById(R.id.layoutNativeAds);
		btnPhotoFrame = menuActivity.findViewById(R.id.btnPhotoFrame);
		btnPhotoCollage = menuActivity.findViewById(R.id.btnPhotoCollage);
		btnMakeVideo = menuActivity.findViewById(R.id.btnMakeVideo);
		btnMyPhoto = menuActivity.findViewById(R.id.btnMyPhoto);
		photoMenu = menuActivity.findViewById(R.id.photoMenu);
		btnTopAds = menuActivity.findViewById(R.id.btn_top_ads);

		// Passes both an AdMob and a Facebook 300dp layout, keyed by the activity's
		// keyManagerAdMain; the listener below is the only place that changes the container's
		// size.
		AdManager.getInstance().createAdvancedAndAddView(menuActivity, layoutNativeAds,
				CustomLayoutAdvanced.getAdMobView300dp(menuActivity), CustomLayoutAdvanced.getFacebookView300dp(menuActivity),
				AdSizeAdvanced.HEIGHT_300DP, new OnAdsListener() {
					@Override
					public void OnLoaded() {
						// Converts 300dp to pixels for the current density, sets it as the
						// container height and removes the header image, so the ad takes the
						// image's place.
						int height = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_300DP.getValue(), menuActivity);
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutNativeAds.getLayoutParams();
						params.height = height;
						layoutNativeAds.setLayoutParams(params);
						photoMenu.setVisibility(View.GONE);
					}

					@Override
					public void OnCloseAds() {

					}

					@Override
					public void OnLoadFail() {

					}
				}, menuActivity.keyManagerAdMain);

		btnTopAds.setImageResource(R.drawable.trigger_ads_menu);
		// The cast requires trigger_ads_menu to be an animation-list drawable; the 900 ms enter
		// and exit fades blend each frame into the next once start runs it.
		AnimationDrawable animationDrawable = (AnimationDrawable) btnTopAds.getDrawable();
		if(animationDrawable != null) {
			animationDrawable.setEnterFadeDuration(900);
			animationDrawable.setExitFadeDuration(900);
			animationDrawable.start();
		}
	}

	private void setOnClickListener() {
		btnPhotoFrame.setOnClickListener(this);
		btnPhotoCollage.setOnClickListener(this);
		btnMakeVideo.setOnClickListener(this);
		btnMyPhoto.setOnClickListener(this);
		// btnTopAds gets a scale-on-touch listener instead of setOnClickListener; forwarding to
		// onClick lets the btn_top_ads case handle it like the other buttons.
		UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(btnTopAds, new OnCustomClickListener() {
			@Override
			public void OnCustomClick(View v, MotionEvent motion_event) {
				onClick(v);
			}
		});
	}

	private void resize() {
		DisplayMetrics displayMetrics = ExtraUtils.getDisplayInfo(menuActivity);

		int width = displayMetrics.widthPixels;
		// Keeps a 720:598 aspect ratio at full screen width; a 1080-pixel-wide screen gives 1080 *
		// 598 / 720 = 897 pixels of height, and integer division drops any fraction.
		int h = width * 598 / 720;
		photoMenu.getLayoutParams().width = width;
		photoMenu.getLayoutParams().height = h;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.btnPhotoFrame: {
				intent = new Intent(menuActivity, PhotoFrameActivity.class);
				// The request code returned to MenuActivity's onActivityResult for the frame screen.
				menuActivity.startActivityForResult(intent, RequestCode.PHOTO_FRAMES_SCREEN);
				break;
			}
			case R.id.btnPhotoCollage: {
				// The collage button goes through the activity's own image-picking flow and passes
				// the FLOWER_CROWN tab.
				menuActivity.nextPicImageForPhotoEditor(SortTabIcon.FLOWER_CROWN, true);
				break;
			}
			case R.id.btnMakeVideo: {
				UtilLib.getInstance().showDetailApp(menuActivity, AppConst.NAME_STORE_VIDEO_MAKER);
				break;
			}
			case R.id.btnMyPhoto: {
				UtilLib.getInstance().handlerDoWork(new IHandler() {
					@Override
					public void doWork() {
						// The request code is used if storage permission must be asked for;
						// openMyPhoto runs only when it is already granted.
						if(UtilLib.getInstance().isPermissionAllow(menuActivity,
								RequestCode.CODE_NEXT_MY_PHOTO, Manifest.permission.READ_EXTERNAL_STORAGE)){
							menuActivity.openMyPhoto();
						}
					}
				});
				break;
			}
			case R.id.btn_top_ads:
				UtilLib.getInstance().handlerDoWork(new IHandler() {
					@Override
					public void doWork() {
						menuActivity.toggleSlideMenu();
					}
				});
				break;
		}
	}
}
