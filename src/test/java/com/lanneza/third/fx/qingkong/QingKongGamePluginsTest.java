/*
 * Tests QingKongGamePlugins against QGManager inside Robolectric. Each test gets a new splash
 * activity and plugin. @Before logs QuickGame out, installs callbacks that append to callbacks,
 * and clears the log, so qgGot returns only what the test itself caused. Assertions compare two
 * ordered lists: the callback strings and the messages logged under the QGManager tag.
 */
package com.lanneza.third.fx.qingkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.google.gson.Gson;
import com.quickgamesdk.QGManager;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The FX SDK's calls into QingKongGamePlugins, joined as the SDK joins it; what QuickGame received is read
 * from its stand-in's log, and every callback is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class QingKongGamePluginsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    /**
     * Each callback as one string, in the order received. Tests compare whole lists, so an extra
     * or missing callback fails them.
     */
    private final List<String> callbacks = new ArrayList<>();
    private final QingKongGamePlugins plugin = new QingKongGamePlugins();
    private Activity activity;

    @Before
    public void joinThePlugin() {
        activity = Robolectric.buildActivity(QingKongGameSplashActivity.class).setup().get();
        // QGManager is reached statically; logging out first makes every test start with no
        // QuickGame user.
        QGManager.logout(activity);
        plugin.setLoginCallback((result, authInfo, msg, switchAccount) -> callbacks.add("loginResult " + result + " " + AppUtil.toJson(authInfo)));
        plugin.setLogoutCallback(() -> callbacks.add("logout"));
        // Drops what setup and the logout logged, so qgGot starts empty.
        ShadowLog.clear();
    }

    private void init() {
        // Unlike PluginHost, init gets a null config, so these tests hold only while init does not
        // read it.
        plugin.init(activity, null, () -> callbacks.add("initFinish"));
    }

    private static List<String> qgGot() {
        return ShadowLog.getLogsForTag("QGManager").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private void pay(String params) {
        plugin.pay(activity, gson.fromJson(params, PlatformPayParams.class), (result, msg) -> callbacks.add("pay " + result));
    }

    @Test
    public void splashActivityIsDeclaredAndOpens() throws Exception {
        // getActivityInfo throws NameNotFoundException when the manifest does not declare the
        // activity, and that fails the test.
        app.getPackageManager().getActivityInfo(new ComponentName(app, QingKongGameSplashActivity.class), 0);
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void initFinishesUnlessTheProductCodeIsEmptyAndLoginWaitsForIt() {
        // Empties the product code in the package info that Robolectric serves to the app.
        // QGManager still logs "init " with nothing after the space, but no initFinish follows,
        // and a login before initFinish adds no callback.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("QK_product_code", "");
        init();
        plugin.login(activity);
        assertEquals(List.of(), callbacks);
        assertEquals(List.of("init "), qgGot());
    }

    @Test
    public void loginReportsTheQuickGameAccountWithTheMetaData() throws Exception {
        init();
        plugin.login(activity);
        assertEquals("initFinish", callbacks.get(0));
        assertTrue(callbacks.get(1).startsWith("loginResult SUCCESS "));
        // The JSON starts right after the fixed prefix that the @Before login callback writes.
        JSONObject auth = new JSONObject(callbacks.get(1).substring("loginResult SUCCESS ".length()));
        // The token is QuickGame's login token and UID joined by "__cs__"; the other fields are
        // expected to carry fixed meta-data values, and imei is expected to be empty.
        assertEquals(QGManager.getLoginToken() + "__cs__" + QGManager.getUID(), auth.getString("token"));
        assertEquals(QGManager.getUserName(), auth.getString("userName"));
        assertEquals("YW_APPKEY", auth.getString("appKey"));
        assertEquals("1001", auth.getString("gameId"));
        assertEquals("2001", auth.getString("channel"));
        assertEquals("WX_FX_GAME_SECRET", auth.getString("gameSecret"));
        assertEquals("", auth.getString("imei"));
    }

    @Test
    public void payTurnsFenIntoYuanAndAnswersUnpaid() {
        // totalFee is in fen: 12345 becomes "123.45", 650 becomes "6.5" with its trailing zero
        // dropped, and 100 becomes "1". productNumber becomes the numeric count.
        pay("{\"totalFee\":12345,\"productNumber\":\"1\"}");
        pay("{\"totalFee\":650,\"productNumber\":\"1\"}");
        pay("{\"totalFee\":100,\"productNumber\":\"2\"}");
        Locale locale = Locale.getDefault();
        // Under GERMANY a format that follows the locale would write a decimal comma. The fourth
        // order must equal the first, so the amount has to be formatted independently of the
        // default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            pay("{\"totalFee\":12345,\"productNumber\":\"1\"}");
        } finally {
            // Restored in finally so that a failing pay cannot leave later tests running in
            // German.
            Locale.setDefault(locale);
        }
        List<String> orders = qgGot();
        assertTrue(orders.get(0).startsWith("pay {\"amount\":\"123.45\",\"count\":1}"));
        assertTrue(orders.get(1).startsWith("pay {\"amount\":\"6.5\","));
        assertTrue(orders.get(2).startsWith("pay {\"amount\":\"1\",\"count\":2}"));
        assertEquals(orders.get(0), orders.get(3));
        // Every pay answers FAILURE even when QuickGame received the order.
        assertEquals(List.of("pay FAILURE", "pay FAILURE", "pay FAILURE", "pay FAILURE"), callbacks);
    }

    @Test
    public void payWithANonNumericProductNumberFails() {
        // A productNumber that is not a number stops the order before QuickGame sees it, yet the
        // callback still gets FAILURE.
        pay("{\"totalFee\":100,\"productNumber\":\"one\"}");
        assertEquals(List.of(), qgGot());
        assertEquals(List.of("pay FAILURE"), callbacks);
    }

    @Test
    public void roleReportsReachQuickGameExceptIgnoredTypesAndNullMoney() {
        String role = "{\"money\":100,\"guild\":\"G\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverName\":\"S1\",\"vipLevel\":3,\"level\":12}";
        plugin.reportedData(Report.ENTER_GAME, gson.fromJson(role, RoleMessage.class));
        // guild becomes partyName, money becomes balance and level becomes roleLevel, all as
        // strings and in this field order.
        assertEquals(List.of("setGameRoleInfo {\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"vipLevel\":\"3\","
                + "\"serverName\":\"S1\",\"partyName\":\"G\",\"balance\":\"100\"}"), qgGot());
        plugin.reportedData(Report.CREATE_ROLE_PAGE, gson.fromJson(role, RoleMessage.class));
        plugin.reportedData(Report.UPGRADE_LEVEL, gson.fromJson("{\"roleId\":\"r1\"}", RoleMessage.class));
        // CREATE_ROLE_PAGE is not forwarded, and the UPGRADE_LEVEL report has no money, so it is
        // dropped too; one message remains.
        assertEquals(1, qgGot().size());
    }

    @Test
    public void floatShowsOnlyAfterLoginAndHidesOnPause() {
        plugin.onResume(activity);
        // Before login, resuming shows no float.
        assertEquals(List.of(), qgGot());
        init();
        plugin.login(activity);
        // Clears the init and login messages so that only the float calls remain.
        ShadowLog.clear();
        plugin.onResume(activity);
        plugin.onPause(activity);
        assertEquals(List.of("showFloat true", "hideFloat"), qgGot());
    }

    @Test
    public void logoutLogsOutOfQuickGameAndTellsTheSdk() {
        init();
        plugin.login(activity);
        callbacks.clear();
        plugin.logout(false);
        assertEquals(null, QGManager.getUID());
        assertEquals(List.of("logout"), callbacks);
        // contains rather than equals, since only hideFloat is required among the logout messages.
        assertTrue(qgGot().contains("hideFloat"));
    }

    @Test
    public void switchingAccountTellsTheSdk() {
        // Even with no init or login, switching account reports logout to the SDK.
        plugin.switchingAccount(activity);
        assertEquals(List.of("logout"), callbacks);
    }

    @Test
    public void appNameIsTheLabel() {
        assertEquals("QingKong Game", QingKongGamePlugins.getAppName(activity));
    }
}
