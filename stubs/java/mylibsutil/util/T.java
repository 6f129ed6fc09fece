package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the mylibsutil utility library: short toasts on the application context. */
public class T {
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int messageId) {
        show(context.getString(messageId));
    }
}
