package mylibsutil.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the mylibsutil utility library: frees a closing activity's view drawables. */
public class ViewUtils {
    public static void clearActivity(Activity activity) {
        clearView(activity.getWindow().getDecorView());
    }

    private static void clearView(View view) {
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) clearView(group.getChildAt(i));
        }
    }
}
