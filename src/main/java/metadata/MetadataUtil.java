/*
 * Reads a string from the manifest's application meta-data, using the running AppActivity as
 * context.
 */
package metadata;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.javascript.AppActivity;

public class MetadataUtil {
    /** The application meta-data value under key, or null when it is absent. */
    public static String getString(String key) {
        // getContext returns the instance set in AppActivity.onCreate, so calling this before then
        // throws NullPointerException.
        Context context = AppActivity.getContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.getString also gives null for a key whose value is not a string.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
