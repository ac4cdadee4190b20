/*
 * Drives the app's launcher activity from input lines, standing in for the Unity game. run starts
 * whatever activity the manifest launches with, reports what the launch itself caused, then hands
 * over to Host.readCalls, which passes each line to call and then calls afterCall once the main
 * looper is idle. call turns Android events into dispatched key and touch events or shadow
 * changes, and any other name into a static WeiquApi method found by reflection. afterCall prints
 * only what changed since the last line, using the counters and latches kept in the fields.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.WeiquApi;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Unity game's part: launches the app's launcher activity under Robolectric, then reads the game's
 * calls from standard input, one a line: "WeiquApi-method [argument]", or an Android-side event (back,
 * key CODE, touch, allow-install, return, unloaded); "{files}" in an argument stands for the app's files
 * folder, as the game knows it. It prints what reaches the game (tag Unity), what the
 * Unity player and the WX FX SDK received, toasts and started activities. At the end of input the activity
 * is paused, stopped and destroyed.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class GameHost extends Host {
    private Application app;
    private Activity activity;
    /**
     * Number of toasts already printed. afterCall prints only the latest text when Robolectric's
     * count grows, so if two toasts appear during one line only the second is printed.
     */
    private int toasts;
    /**
     * Request code of the last activity started for a result, kept so that "return" can answer it;
     * it stays 0 until such a start has been seen.
     */
    private int settingsRequestCode;
    /**
     * Latches for finishing and for the task moving back, so each is printed once, on the first
     * line that finds it true.
     */
    private boolean finishing;
    private boolean movedBack;

    public static void main(String[] args) {
        main(GameHost.class);
    }

    @Test
    public void run() throws Exception {
        printLogs("Unity", "UnityPlayer", "WXinSDK");
        app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry rather than a fixed class,
        // so the host runs whatever the app starts with.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launch " + launch.getComponent().getClassName());
        // setup creates, starts, resumes and shows the activity, so it is fully resumed before the
        // first input line is read.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        activity = controller.get();
        // Called once before any input so that toasts or activities started during launch are
        // printed; readCalls reports only after each line.
        afterCall();
        readCalls();
        System.out.println("end of input");
        // Tears down in lifecycle order so the activity's shutdown work runs, and its logs print,
        // before the process exits.
        controller.pause().stop().destroy();
    }

    @Override
    void call(String name, String argument) throws Exception {
        switch (name) {
            case "back":
                key(KeyEvent.KEYCODE_BACK);
                break;
            case "key":
                key(Integer.parseInt(argument));
                break;
            case "touch":
                // Down and up share one timestamp and the point (10,10), which makes a tap with no
                // movement.
                long now = SystemClock.uptimeMillis();
                activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
                activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
                break;
            case "allow-install":
                // Only sets the shadow's flag; nothing is dispatched, and the next install call
                // finds the permission granted.
                shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
                break;
            case "return":
                // Answers the last for-result start as cancelled. With no such start seen, request
                // code 0 is used.
                shadowOf(activity).callOnActivityResult(settingsRequestCode, Activity.RESULT_CANCELED, null);
                break;
            case "unloaded":
                ((IUnityPlayerLifecycleEvents) activity).onUnityPlayerUnloaded();
                break;
            default:
                if (argument != null) {
                    // For example, "InstallApk {files}/update.apk" calls InstallApk with the app's
                    // real files path followed by /update.apk.
                    argument = argument.replace("{files}", app.getFilesDir().getPath());
                }
                try {
                    // The presence of an argument picks the method: none looks up a no-parameter
                    // method, any argument looks up one taking a single String. Either way invoke
                    // gets a null target, so only static methods work, and a String method called
                    // without an argument prints "no such call".
                    if (argument == null) {
                        WeiquApi.class.getMethod(name).invoke(null);
                    } else {
                        WeiquApi.class.getMethod(name, String.class).invoke(null, argument);
                    }
                } catch (NoSuchMethodException e) {
                    System.out.println("no such call: " + name);
                } catch (InvocationTargetException e) {
                    // The method's own exception is unwrapped and printed and reading goes on. Any
                    // other exception escapes call and fails run.
                    System.out.println("error: " + e.getCause());
                }
        }
    }

    /**
     * Down then up, each through the activity's own dispatchKeyEvent.
     */
    private void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Override
    void afterCall() {
        ShadowActivity shadow = shadowOf(activity);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Only one pending for-result start is taken per line, and its code is kept for "return".
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        if (forResult != null) {
            settingsRequestCode = forResult.requestCode;
        }
        // Drains all started activities so each is printed once, with its flags in hex.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started.getAction() + " " + started.getData() + " flags=0x" + Integer.toHexString(started.getFlags()));
        }
        // The assignment inside the condition sets the latch, so this line prints only on the
        // first call that sees the activity finishing.
        if (!finishing && (finishing = activity.isFinishing())) {
            System.out.println("activity finishing");
        }
        if (!movedBack && (movedBack = shadow.isTaskMovedToBack())) {
            System.out.println("task moved to back");
        }
    }
}
