package mylibsutil.myinterface;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the mylibsutil utility library: a click reported by the scaling touch helper. */
public interface OnCustomClickListener {
    void OnCustomClick(View v, MotionEvent motion_event);
}
