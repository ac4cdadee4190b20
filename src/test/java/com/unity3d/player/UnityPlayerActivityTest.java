/*
 * Launches UnityPlayerActivity from the app's launcher intent before each test and drives it
 * through WeiquApi's static methods, key and touch dispatch, and lifecycle steps. Assertions read
 * Robolectric's log: Unity messages are what reached the game, written as GameObj, a dot, the
 * method, a space and the payload; WXinSDK messages are what the SDK got; UnityPlayer messages are
 * what the player got. sent and sdkGot pick the last match, so a later call overrides an earlier
 * one. Tests that change process-wide state put it back in finally.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's calls through WeiquApi into the launched UnityPlayerActivity; what reaches the game is read from
 * the Unity stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup brings the activity to resumed, and the launch's init callback must already have
        // been sent by then.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, launcher).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The last message that reached the game through the given method, or null. */
    private static String sent(String method) {
        // For example, if the log holds GameObj + ".InitCallBack {"code":0}", sent("InitCallBack")
        // gives {"code":0}. A message with an empty payload gives "", which is distinct from null,
        // meaning never sent.
        String prefix = WeiquApi.GameObj + "." + method + " ";
        String found = null;
        for (String message : logs("Unity")) {
            if (message.startsWith(prefix)) {
                found = message.substring(prefix.length());
            }
        }
        return found;
    }

    /** The JSON of the last bean that the WX FX SDK stand-in logged under the given call. */
    private static JSONObject sdkGot(String call) throws Exception {
        List<String> got = logs("WXinSDK").stream().filter(m -> m.startsWith(call + " ")).collect(Collectors.toList());
        // Takes the last match and strips the call name and its space. get throws
        // IndexOutOfBoundsException when nothing matched.
        String last = got.get(got.size() - 1).substring(call.length() + 1);
        // Cuts after the last closing brace so that text logged after the JSON is ignored; the
        // bean must be logged as one JSON object.
        return new JSONObject(last.substring(0, last.lastIndexOf('}') + 1));
    }

    @Test
    public void launchInitsTheSdk() {
        assertEquals("{\"code\":0}", sent("InitCallBack"));
    }

    @Test
    public void loginHandsTheSdkAccountToTheGame() throws Exception {
        WeiquApi.Login();
        JSONObject back = new JSONObject(sent("WxbzLoginBack"));
        assertEquals(0, back.getInt("code"));
        // msg is itself a JSON string holding the account, hence the second parse.
        assertEquals("0", new JSONObject(back.getString("msg")).getString("is_bind_ID_card"));
    }

    @Test
    public void loginThatIsNotAJsonObjectSendsNothingAndAFailureSendsMinusOne() throws Exception {
        // accountCallback is private and read by reflection, so renaming the field breaks this
        // test.
        Field field = UnityPlayerActivity.class.getDeclaredField("accountCallback");
        field.setAccessible(true);
        CallBackListener accountCallback = (CallBackListener) field.get(activity);
        // A JSON array instead of an object sends nothing. onFailure sends code -1 with the
        // message, and its own code 7 is not passed on.
        accountCallback.onSuccess("[]");
        assertEquals(null, sent("WxbzLoginBack"));
        accountCallback.onFailure(7, "denied");
        assertEquals("{\"code\":-1,\"msg\":\"denied\"}", sent("WxbzLoginBack"));
    }

    @Test
    public void logoutAndSwitchAccountSendTheGameBackToLogin() {
        WeiquApi.Logout();
        assertEquals("", sent("WxbzLogoutBack"));
        // Clearing the log between the calls makes the second check see only SwitchAccount's
        // message; each call also shows one toast.
        ShadowLog.clear();
        WeiquApi.SwitchAccount();
        assertEquals("", sent("WxbzLogoutBack"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void sdkInfoCarriesTheGameAndChannelIds() {
        WeiquApi.GetSDKInfo();
        assertEquals("{\"game_id\":\"1001\",\"channel_id\":\"2001\"}", sent("SdkInfoCallBack"));
    }

    @Test
    public void userInfoShowsTheFloatThenReachesTheSdk() {
        WeiquApi.InitUserInfo("{\"uid\":\"u1\"}");
        List<String> got = logs("WXinSDK");
        // The last two SDK messages: the float is shown first, then the user info JSON is passed
        // on unchanged.
        assertEquals(List.of("showFloatView", "initUserInfo {\"uid\":\"u1\"}"), got.subList(got.size() - 2, got.size()));
    }

    @Test
    public void backToEntranceTellsTheSdk() {
        WeiquApi.BackGameEntranceBefore();
        assertTrue(logs("WXinSDK").contains("onBackGameEntranceBefore"));
    }

    @Test
    public void roleReportMapsTheTypeAndNeedsRoleInfo() throws Exception {
        WeiquApi.RoleInfoReport("{\"type\":1,\"roleInfo\":{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,"
                + "\"serverId\":\"s1\",\"balance\":50,\"openDt\":\"129600\"}}");
        JSONObject role = sdkGot("submitRoleInfo");
        // Type 1 maps to reportType 2. openDt is in seconds: 129600 is 36 hours after the epoch,
        // which is 1970-01-02 in UTC.
        assertEquals(2, role.getInt("reportType"));
        assertEquals("1970-01-02", role.getString("serverCreatedTime"));
        assertEquals("r1", role.getString("roleId"));
        // roleLevel arrives as the number 12 and leaves as the string "12", while the balance
        // stays a number.
        assertEquals("12", role.getString("roleLevel"));
        assertEquals(50, role.getInt("roleBalance"));
        WeiquApi.RoleInfoReport("{\"type\":4,\"roleInfo\":{\"openDt\":\"0\"}}");
        // Type 4, and the unknown type 9 as well, both map to reportType 5.
        assertEquals(5, sdkGot("submitRoleInfo").getInt("reportType"));
        WeiquApi.RoleInfoReport("{\"type\":9,\"roleInfo\":{\"openDt\":\"0\"}}");
        assertEquals(5, sdkGot("submitRoleInfo").getInt("reportType"));
        // Counts every SDK message so the next two reports can be shown to send nothing: the first
        // has no roleInfo, and the second's roleInfo has no openDt.
        int reports = logs("WXinSDK").size();
        WeiquApi.RoleInfoReport("{\"type\":0}");
        WeiquApi.RoleInfoReport("{\"type\":0,\"roleInfo\":{\"roleId\":\"r1\"}}");
        assertEquals(reports, logs("WXinSDK").size());
    }

    @Test
    public void payIsInFenAndAnswersUnpaidUnlessPaid() throws Exception {
        String order = "{\"orderInfo\":{\"orderId\":\"o1\",\"zfAmount\":6,\"productCount\":\"1\"}}";
        WeiquApi.ShowOrder(order);
        // zfAmount is in yuan: 6 becomes 600 fen in the SDK's money.
        assertEquals(600, sdkGot("pay").getInt("money"));
        assertEquals(-1, new JSONObject(sent("WxbzShowOrderBack")).getInt("code"));
        // Unpaid answers code -1 with an "unpaid" toast. The SDK's paid flag is reset in finally
        // so later tests see unpaid.
        assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
        WXinSDK.getInstance().setPaid(true);
        try {
            WeiquApi.ShowOrder(order);
        } finally {
            WXinSDK.getInstance().setPaid(false);
        }
        assertEquals(0, new JSONObject(sent("WxbzShowOrderBack")).getInt("code"));
    }

    @Test
    public void installAsksForThePermissionThenInstallsThroughTheFileProvider() throws Exception {
        File apk = new File(activity.getFilesDir(), "update.apk");
        WeiquApi.InstallApk(apk.getPath());
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Without install permission, the activity opens this package's unknown-sources settings
        // for a result; coming back cancelled sends code -3.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("{\"code\":-3}", sent("InstallApkBack"));

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        WeiquApi.InstallApk(apk.getPath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        // With permission granted, the APK opens with ACTION_VIEW through the FileProvider content
        // URI, where the files folder is mapped to files/, with read permission granted.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.lanneza.third.fx.qingkong.fileprovider/files/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // SDK_INT is set to 25 and then restored to 35, not to a saved value, so this test assumes
        // it runs at level 35. At 25 the intent keeps the same content URI.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            WeiquApi.InstallApk(apk.getPath());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertEquals(install.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyExitsThroughTheSdk() {
        // A single key-down is enough: the SDK's exit window confirms and the activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(logs("WXinSDK").contains("exit: window confirmed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityGetsKeysAndTouchesAndAnUnloadMovesTheTaskBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Both events reach the Unity player in order, the key first.
        List<String> injected = logs("UnityPlayer").stream().filter(m -> m.startsWith("injectEvent")).collect(Collectors.toList());
        assertEquals(2, injected.size());
        assertTrue(injected.get(0).startsWith("injectEvent KeyEvent"));
        assertTrue(injected.get(1).startsWith("injectEvent MotionEvent"));
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerUnloaded();
        // An unload moves the task back rather than finishing the activity.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    private static List<String> pausesAndResumes() {
        return logs("UnityPlayer").stream().filter(m -> m.equals("pause") || m.equals("resume")).collect(Collectors.toList());
    }

    @Test
    public void pauseAndResumeFollowTheMultiWindowRule() {
        ShadowLog.clear();
        controller.pause().stop().restart().resume();
        // By default a pause-stop-restart-resume sends the player one pause and one resume.
        assertEquals(List.of("pause", "resume"), pausesAndResumes());

        // With unity.allow-resizable-window set, onPause no longer pauses the player: the pause
        // comes at stop and the resume at resume. In multi-window mode a resume is sent again even
        // though the preceding pause was not forwarded.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("unity.allow-resizable-window", true);
        ShadowLog.clear();
        controller.pause();
        assertEquals(List.of(), pausesAndResumes());
        controller.stop().restart().resume();
        assertEquals(List.of("pause", "resume"), pausesAndResumes());
        controller.pause();
        shadowOf(activity).setInMultiWindowMode(true);
        controller.resume();
        assertEquals(List.of("pause", "resume", "resume"), pausesAndResumes());
    }
}
