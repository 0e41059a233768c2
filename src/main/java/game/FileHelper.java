/*
 * Reads and writes whole UTF-8 text files by name under the external storage root, and checks or
 * requests the write permission this needs. A request's answer arrives later in the activity's
 * onRequestPermissionsResult. A false return therefore means the caller must wait for that
 * callback.
 */
package game;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text files in external storage, and the storage permission they need. */
public class FileHelper {
    /**
     * Sent with the permission request and handed back with its result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /** The file's text, or "" when the file is not there. */
    public String readExternal(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // A missing file gives an empty string rather than an exception, so a caller cannot tell a
        // missing file from an empty one.
        if (!file.exists()) return "";
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public void writeExternal(String name, String text) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Files.write creates the file or truncates an existing one; a missing parent directory
        // makes it throw IOException.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** True when storage may be written; otherwise asks the player for it and returns false. */
    public static boolean verifyStoragePermissions(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        activity.requestPermissions(new String[]{permission}, REQUEST_EXTERNAL_STORAGE);
        return false;
    }
}
