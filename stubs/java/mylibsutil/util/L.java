package mylibsutil.util;

import android.util.Log;

/** Stand-in for the mylibsutil utility library: logging that writes only while DEBUG is set. */
public class L {
    private static boolean DEBUG = true;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void e(String tag, String message) {
        if (DEBUG) Log.e(tag, message);
    }

    public static void e(String message) {
        e("L", message);
    }

    public static void d(String tag, String message) {
        if (DEBUG) Log.d(tag, message);
    }
}
