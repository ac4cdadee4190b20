/*
 * Drives QingKongGamePlugins from input lines as the FX SDK would. run opens the splash activity,
 * installs login and logout callbacks that print, then hands over to readCalls. Every call after
 * that uses this activity and the single plugin instance. call maps each name to a plugin method,
 * turns JSON arguments into SDK beans with Gson and prints what each callback receives; unknown
 * names are reported and skipped.
 */
package host;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanneza.third.fx.qingkong.QingKongGamePlugins;
import com.lanneza.third.fx.qingkong.QingKongGameSplashActivity;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the FX SDK's part for the QingKong plug-in: opens the plug-in's splash activity under Robolectric,
 * creates QingKongGamePlugins, sets its login and logout callbacks, then reads the SDK's calls from standard
 * input, one a line: a plug-in method, with a bean as JSON where it takes one ("pay {PlatformPayParams}",
 * "reportedData ENTER_GAME {RoleMessage}", "initUserInfo A B C", "logout true"). It prints every callback it
 * gets and what the QuickGame SDK received.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHost extends Host {
    private final Gson gson = new Gson();
    /**
     * One plugin for the whole run, so state left by init and login carries into later calls.
     */
    private final QingKongGamePlugins plugin = new QingKongGamePlugins();
    private Activity activity;

    public static void main(String[] args) {
        main(PluginHost.class);
    }

    @Test
    public void run() throws Exception {
        // Only lines logged under QGManager are printed.
        printLogs("QGManager");
        activity = Robolectric.setupActivity(QingKongGameSplashActivity.class);
        System.out.println("opened " + activity.getClass().getName());
        // The switchAccount flag is received but not printed.
        plugin.setLoginCallback((result, authInfo, msg, switchAccount) ->
                System.out.println("loginResult " + result + " " + AppUtil.toJson(authInfo) + " " + msg));
        plugin.setLogoutCallback(() -> System.out.println("logout"));
        readCalls();
    }

    @Override
    void call(String name, String argument) {
        switch (name) {
            case "init":
                // A fresh config each time, with every field left at its default.
                plugin.init(activity, new FxInitConfig(), () -> System.out.println("initFinish"));
                break;
            case "login":
                plugin.login(activity);
                break;
            case "getSDkInfo":
                plugin.getSDkInfo((type, info, msg) -> System.out.println("sdkInfo " + AppUtil.toJson(info)));
                break;
            case "pay":
                // Gson sets only the fields present in the JSON. With no argument, fromJson gives
                // null. Malformed JSON throws a runtime exception, which escapes call and ends
                // run.
                plugin.pay(activity, gson.fromJson(argument, PlatformPayParams.class),
                        (result, msg) -> System.out.println("pay finish " + result + " " + msg));
                break;
            case "reportedData":
                // Report name first, JSON after the first space, as in "reportedData ENTER_GAME
                // {...}". A name not in Report makes valueOf throw, and an argument with no space
                // leaves report[1] out of bounds.
                String[] report = argument.split(" ", 2);
                plugin.reportedData(Report.valueOf(report[0]), gson.fromJson(report[1], RoleMessage.class));
                break;
            case "initUserInfo":
                // Three spaces are appended and limit -1 keeps trailing empty strings, so missing
                // values become "". For example, "A" gives "A", "", "". With no argument, the
                // first value becomes "null".
                String[] user = (argument + "   ").split(" ", -1);
                plugin.initUserInfo(activity, user[0], user[1], user[2]);
                break;
            case "onResume":
                plugin.onResume(activity);
                break;
            case "onPause":
                plugin.onPause(activity);
                break;
            case "switchingAccount":
                plugin.switchingAccount(activity);
                break;
            case "logout":
                // true only for "true" in any letter case; anything else, including no argument,
                // gives false.
                plugin.logout(Boolean.parseBoolean(argument));
                break;
            case "getAppName":
                System.out.println("appName " + QingKongGamePlugins.getAppName(activity));
                break;
            case "exitApp":
                // The hook runs when the JVM shuts down, whether that happens inside exitApp or at
                // Host.main's System.exit, and reports whether the activity was finishing by then.
                // Each exitApp line adds another hook.
                Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("process exits; activity finishing: " + activity.isFinishing())));
                plugin.exitApp(activity);
                break;
            default:
                System.out.println("no such call: " + name);
        }
    }
}
