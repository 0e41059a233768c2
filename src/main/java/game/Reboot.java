/*
 * Restarts the app by scheduling its launch intent with the alarm service and then ending the
 * current process.
 */
package game;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public class Reboot {
    /** Sets the launch activity to start again after durationMillis, then closes the running game. */
    public static void reboot(Context context, long durationMillis) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same launch intent, so
        // only the latest scheduled restart fires.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC counts wall-clock time and does not wake the device. For example, a 500 ms delay
        // fires at now + 500 or at the next wake after that.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + durationMillis, pendingIntent);
        if (context instanceof Activity) ((Activity) context).finish();
        // The alarm is held by the system, so it still fires after this process is gone.
        Process.killProcess(Process.myPid());
    }
}
