/*
 * Supplies freshly inflated native-ad container views for two ad networks, in two heights and a
 * menu/save variant. Each method inflates its own layout through the given activity's inflater and
 * casts the root to the type the caller expects. No state is kept, so every call returns a new,
 * unattached view that the caller owns.
 */
package com.dorleto.weddingflower.crownhairstyle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class CustomLayoutAdvanced {
    public static NativeAppInstallAdView getAdMobView300dp(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflating with a null parent gives a detached view, and the layout's root layout_*
        // attributes are not applied until it is added to a container. The cast throws
        // ClassCastException if the layout root is not a NativeAppInstallAdView.
        return (NativeAppInstallAdView) inflater.inflate(R.layout.admob_custom_ad_app_install_300dp, null);
    }

    public static NativeAppInstallAdView getAdMobView300dpForMenuLeftOrSave(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        return (NativeAppInstallAdView) inflater.inflate(R.layout.admob_custom_ad_app_install_300dp_for_menuleft_or_save, null);
    }

    public static NativeAppInstallAdView getAdMobView100dp(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        return (NativeAppInstallAdView) inflater.inflate(R.layout.admob_custom_ad_app_install_100dp, null);
    }

    public static RelativeLayout getFacebookView300dp(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The cast requires the root of this layout to be a RelativeLayout.
        return (RelativeLayout) inflater.inflate(R.layout.facebook_custom_advanced_layout_300dp, null);
    }

    public static RelativeLayout getFacebookView300dpForMenuLeftOrSave(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        return (RelativeLayout) inflater.inflate(R.layout.facebook_custom_advanced_layout_300dp_for_menuleft_or_save, null);
    }

    public static RelativeLayout getFacebookView100dp(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        return (RelativeLayout) inflater.inflate(R.layout.facebook_custom_advanced_layout_100dp, null);
    }
}
