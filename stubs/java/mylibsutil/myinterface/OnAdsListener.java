package mylibsutil.myinterface;

/** Stand-in for the mylibsutil utility library: what an ad slot reports. */
public interface OnAdsListener {
    void OnLoaded();

    void OnCloseAds();

    void OnLoadFail();
}
