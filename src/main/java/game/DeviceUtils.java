/*
 * Copies the display cutout's safe insets from the activity's window into a four-element array the
 * caller owns.
 */
package game;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class DeviceUtils {
    /** Fills inset with the display cutout's safe insets: top, bottom, left, right; 0 where there is none. */
    public static void GetScreenSafeInset(Activity activity, int[] inset) {
        // Below Android P there is no cutout API, so the array keeps whatever the caller put in
        // it. The same holds when there are no insets yet or no cutout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
        if (cutout == null) return;
        inset[0] = cutout.getSafeInsetTop();
        inset[1] = cutout.getSafeInsetBottom();
        inset[2] = cutout.getSafeInsetLeft();
        inset[3] = cutout.getSafeInsetRight();
    }
}
