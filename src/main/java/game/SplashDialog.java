/*
 * Shows a full-screen splash dialog at game start, keeps it up for at least two seconds, and
 * raises an exit alert if it is still up twenty seconds after showing. ShowSplash makes a new
 * splash only when no instance is registered. onCreate stores the dialog in a static slot, so
 * currentSplash can find it, and onStop clears that slot. The minimum-time dismissal and the
 * timeout both run through one main-looper handler, and whichever message is handled first cancels
 * the other.
 */
package game;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galrilio.sketch.BuildConfig;
import com.galrilio.sketch.R;

import fenlavel.FenlaVel;

import org.cocos2dx.javascript.AppActivity;

public class SplashDialog extends Dialog {
	private ImageView mLogoView;
	private long mStartTime = 0;
	private final int DismissEvent = 1;
    private final int TimeoutEvent = 2; 
	private final long LeastShowTime = 2000;
	private final long ShowTimeout = 20000;
	@SuppressLint("StaticFieldLeak")
	private static SplashDialog currentInstance;
	public static SplashDialog currentSplash() {
		return currentInstance;
	}
	public static void ShowSplash(Context context) {
        if(currentInstance == null){
            new SplashDialog(context).showSplash();
        }
    }

	private SplashDialog(Context context) {
		super(context, R.style.Splash);
	}
	
	public void showSplash() {
	    show(); 
		// The start time is taken right after show(), and dismissSplash measures its minimum
		// display time from it; the timeout is armed at the same moment.
		mStartTime = System.currentTimeMillis();
	    mSplashHandler.sendEmptyMessageDelayed(TimeoutEvent, ShowTimeout);
	}

	public void dismissSplash() {
		long now = System.currentTimeMillis();
		// For example, a call 500 ms after showing posts DismissEvent with a 1500 ms delay, for
		// 2000 ms in total, while a call at 2500 ms posts it at once.
		long diff = now - mStartTime;
		if (diff >= LeastShowTime) mSplashHandler.sendEmptyMessage(DismissEvent);
		else mSplashHandler.sendEmptyMessageDelayed(DismissEvent, LeastShowTime - diff); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentInstance = this;
		setContentView(R.layout.splash_dialog);
		mLogoView = findViewById(R.id.logoView);
		final Context ctx = getContext();
		String raw = BuildConfig.LOGO_DRAWABLE;
		String resName = "";
		if ("".equals(raw))
			resName = "joyluck";
		// getIdentifier returns 0 when no drawable has that name, and the bundled joyluck drawable
		// is then used.
		int res = ctx.getResources().getIdentifier(resName, "drawable", ctx.getPackageName());
		if (res == 0)
			res = R.drawable.joyluck;
		mLogoView.setImageResource(res);
		int sdkVersion = Build.VERSION.SDK_INT;
		// From Lollipop on, content is laid out behind the status bar while the insets stay
		// stable.
		if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			);
		}

		if (sdkVersion >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// From Android P on, the window may draw into the display cutout along the short
			// edges.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
	}

	private void showTimeoutAlertDialog() {
        // The alert is built on the current AppActivity rather than on this dialog, and its exit
        // button finishes that activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.currentActivity());
        builder.setMessage(R.string.load_res_fail);
        builder.setTitle(R.string.error);
        builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
				AppActivity.currentActivity().finish();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FenlaVel.OnPageStart("Splash");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the slot here lets a later ShowSplash call create a new splash.
		currentInstance = null;
		FenlaVel.OnPageEnd("Splash");
	}

	@SuppressLint("HandlerLeak")
	Handler mSplashHandler = new Handler(Looper.getMainLooper()) {   
		public void handleMessage(android.os.Message msg) {   
			super.handleMessage(msg);
			switch (msg.what) {
				case DismissEvent:
					// Removing both message kinds means a late timeout cannot raise the alert
					// after the splash is dismissed, and repeated dismissSplash calls do not
					// dismiss it again.
					mSplashHandler.removeMessages(DismissEvent);
					mSplashHandler.removeMessages(TimeoutEvent);
					dismiss();
					break;
				case TimeoutEvent:
                    mSplashHandler.removeMessages(DismissEvent);
                    mSplashHandler.removeMessages(TimeoutEvent);
                    showTimeoutAlertDialog();
				default:
					break;
			}  
		}   
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// The back key is consumed, so the user cannot cancel the splash.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) return true;
		return super.dispatchKeyEvent(event);
	}
}
