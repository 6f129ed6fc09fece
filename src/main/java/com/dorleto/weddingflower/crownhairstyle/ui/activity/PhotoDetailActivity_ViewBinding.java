/*
 * Connects PhotoDetailActivity's view fields to the views in its layout and clears them later. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given root and assigns the matching field. unbind sets all of those fields
 * back to null, and it can do so only once.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleto.weddingflower.crownhairstyle.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PhotoDetailActivity target;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these ids stops the activity at bind time.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", ViewPager.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
    target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
    target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
    target.mImageSetWallpaper = Utils.findRequiredViewAsType(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
    target.mImageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
    target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAdMob, "field 'mLayoutAds'", LinearLayout.class);
    target.btnDeletePhotoDetail = Utils.findRequiredViewAsType(source, R.id.btnDeletePhotoDetail, "field 'btnDeletePhotoDetail'", LinearLayout.class);
    target.btnSharePhotoDetail = Utils.findRequiredViewAsType(source, R.id.btnSharePhotoDetail, "field 'btnSharePhotoDetail'", LinearLayout.class);
    target.btnWallpaperPhotoDetail = Utils.findRequiredViewAsType(source, R.id.btnWallpaperPhotoDetail, "field 'btnWallpaperPhotoDetail'", LinearLayout.class);
    // line is bound as a plain View, so any view type is accepted for that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Because target was cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mImageBack = null;
    target.mImageEdit = null;
    target.mImageShare = null;
    target.mImageSetWallpaper = null;
    target.mImageDelete = null;
    target.mLayoutAds = null;
    target.btnDeletePhotoDetail = null;
    target.btnSharePhotoDetail = null;
    target.btnWallpaperPhotoDetail = null;
    target.line = null;
  }
}
