package mylibsutil.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Stand-in for the mylibsutil utility library: the screen size in pixels. */
public class SCREEN {
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics metrics = ExtraUtils.getDisplayInfo(activity);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
