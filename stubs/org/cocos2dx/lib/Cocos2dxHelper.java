// Stand-in for the Cocos engine's helper: keeps the package name of the activity that started the engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static String packageName;

    /**
     * Only the package name is kept here; the engine's init also sets up assets and sound.
     */
    public static void init(Activity activity) {
        packageName = activity.getApplicationInfo().packageName;
    }

    public static String getPackageName() {
        return packageName;
    }
}
