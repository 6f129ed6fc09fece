/*
 * createAdvancedAndAddView puts the AdMob view in the container, records it under its key and
 * calls OnLoaded at once. destroy detaches all views recorded for that key. The Facebook view,
 * size and activity are unused here.
 */
package lib.bazookastudio.admanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;

/**
 * Stand-in for the ad manager library (AdMob and Facebook ads): no ad service is asked; the given
 * AdMob layout is shown in the slot as the loaded ad, kept under the key until destroy(key).
 */
public class AdManager {
    public static NativeAppInstallAdView adViewAdMob100dpForLibPicImage_Detail;
    public static RelativeLayout adViewFacebook100dpForLibPicImage_Detail;
    public static NativeAppInstallAdView adViewAdMob100dpForLibPicImage_Category;
    public static RelativeLayout adViewFacebook100dpForLibPicImage_Category;
    public static NativeAppInstallAdView adViewAdMob100dpForSticker;
    public static RelativeLayout adViewFacebook100dpForSticker;

    private static final AdManager instance = new AdManager();
    private final Map<String, List<View>> adViews = new HashMap<>();

    public static AdManager getInstance() {
        return instance;
    }

    public void createAdvancedAndAddView(Activity activity, LinearLayout container, NativeAppInstallAdView adMobView,
            RelativeLayout facebookView, AdSizeAdvanced size, OnAdsListener listener, String key) {
        container.addView(adMobView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!adViews.containsKey(key)) adViews.put(key, new ArrayList<View>());
        adViews.get(key).add(adMobView);
        if (listener != null) listener.OnLoaded();
    }

    public void destroy(String key) {
        List<View> views = adViews.remove(key);
        if (views == null) return;
        for (View view : views) ((ViewGroup) view.getParent()).removeView(view);
    }
}
