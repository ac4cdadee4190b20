/*
 * Adapts the QG SDK (QGManager) to the platform's AbstractPlatformInterface. init registers a
 * logout hook and starts the SDK. login builds an FxAuthInfo from the SDK session and manifest
 * meta-data. pay maps PlatformPayParams onto a QGRoleInfo and a QGOrderInfo, and reportedData
 * forwards snapshots of the role. Calls must come in order: init must succeed and set isInit
 * before login does anything, and login fills fxSdkInfo through getSDkInfo before its success
 * handler reads it. mActivity is shared state that most entry points refresh and that logout,
 * reportedData and getSDkInfo read, so one of those entry points must run first.
 */
package com.lanneza.third.fx.qingkong;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.icu.text.NumberFormat;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.quickgamesdk.QGManager;
import com.quickgamesdk.callback.QGCallBack;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import java.text.ParseException;
import java.util.Locale;

public class QingKongGamePlugins extends AbstractPlatformInterface {
    private static final String TAG = "fx-third-晴空";
    /**
     * Holds the last activity passed to init, login, pay, onCreate, onActivityResult or
     * initUserInfo. It stays null until one of these runs, and logout, reportedData and getSDkInfo
     * use it.
     */
    private Activity mActivity;

    private LogoutCallback logoutCallback;
    /**
     * Created lazily by getSDkInfo. The login success handler dereferences it, which is why login
     * calls getSDkInfo before starting the SDK login.
     */
    private FxSdkInfo fxSdkInfo;
    /**
     * Only a successful SDK init sets this. While it is false, login returns early and notifies no
     * one.
     */
    private boolean isInit = false;
    private InitCallback initCallback;
    private String sdkOaid = "";
    /**
     * Sits between the SDK login token and the uid in the token passed upward.
     */
    private String linkChar = "__cs__";
    private String accountId;
    //证明已经登陆了
    private boolean isLogin = false;

    /**
     * Holds the listener of the latest pay call. The SDK pay callbacks read this field rather than
     * the parameter, so results reach whichever listener was stored most recently.
     */
    private PayResultListener wxPayCallback;

    private LoginCallback loginCallback;

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener fxSplashListener) {
        Log.w(TAG, "showSplashView: ");
    }

    @Override
    public void init(Activity activity, FxInitConfig fxInitConfig, final InitCallback initCallback) {
        Log.w(TAG, "init: ");
        this.initCallback = initCallback;
        this.mActivity = activity;
        //注册登出回调
        QGManager.setLogoutCallback(new QGCallBack() {
            // Passes a logout on the SDK side to the platform listener when one is set, and hides
            // the float because no user remains. Results of logout() arrive here.
            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogout onSuccess");
                if (logoutCallback != null) {
                    logoutCallback.logout();
                }
                QGManager.hideFloat();
            }

            @Override
            public void onFailed(String msg) {
                Log.i(TAG, "onLogout onFailed msg: " + msg);
            }
        });

        //初始化
        QGManager.init(activity, AppUtil.getMetaData(mActivity, "QK_product_code", ""), new QGCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "init onSuccess");
                // isInit is set before initFinish, so a login started from inside initFinish
                // passes the check.
                isInit = true;
                initCallback.initFinish();
            }

            @Override
            public void onFailed(String msg) {
                // A failure is only logged. initCallback is not called and isInit stays false, so
                // every later login returns early.
                Log.e(TAG, "init fail msg: " + msg);
            }
        });
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        Log.w(TAG, "setLoginCallback: ");
        this.loginCallback = loginCallback;
    }

    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login ");
        this.mActivity = activity;
        if (!isInit) {
            Log.e(TAG, "login: 初始化还未成功");
            return;
        }

        // The override fills fxSdkInfo (the IMEI) before returning. The empty callback discards
        // the result, because only that side effect is needed before the success handler below
        // reads fxSdkInfo.
        getSDkInfo((type, info, msg) -> {

        });
        Log.w(TAG, "login: start");
        //登录
        QGManager.login(activity, new QGCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "login onSuccess");
                String uid = QGManager.getUID();
                String userName = QGManager.getUserName();
                // The token carries the uid after the separator: token "abc" and uid "42" give
                // "abc__cs__42".
                String token = QGManager.getLoginToken() + linkChar + uid;
                FxAuthInfo fxAuthInfo = new FxAuthInfo(token, uid, userName);
                fxAuthInfo.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
                // The WX_FX_GAME_ID meta-data value supplies both the ext info and the game id.
                fxAuthInfo.setExtInfo(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                fxAuthInfo.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
                fxAuthInfo.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                fxAuthInfo.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));
                Log.w(TAG, "onLoginSuccess: " + sdkOaid);
                // A null or empty IMEI or OAID becomes an empty string, so these two fields are
                // never null.
                fxAuthInfo.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei());
                fxAuthInfo.setOaid(TextUtils.isEmpty(fxSdkInfo.getOaid()) ? "" : fxSdkInfo.getOaid());
                Log.i(TAG, "onLoginSuccess :\n uid=" + uid);
                // A success reaches the platform only if setLoginCallback was called first.
                if (loginCallback != null) {
                    loginCallback.loginResult(FxResult.SUCCESS, fxAuthInfo, "登录成功", false);
                }
            }

            @Override
            public void onFailed(String msg) {
                Log.e(TAG, "登录失败 msg: " + msg);
                loginCallback.loginResult(FxResult.FAILURE, null, "登录失败", false);
            }
        });
    }

    @Override
    public void initUserInfo(Activity activity, String s, String accountId, String s2) {
        Log.w(TAG, "initUserInfo: " + accountId);
        this.mActivity = activity;
        isLogin = true;
        this.accountId = accountId;

    }

    //注意：QGOrderInfo金额单位为元，传入的金额单位为分
    @Override
    public void pay(Activity activity, PlatformPayParams platformPayParams, final PayResultListener wxPayCallback) {
        Log.w(TAG, "pay: " + AppUtil.toJson(platformPayParams));
        // With null inputs the method returns without calling the listener, so the caller gets no
        // result.
        if (activity == null || platformPayParams == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
            return;
        }
        this.mActivity = activity;
        // totalFee is in fen and QGOrderInfo expects yuan, so 648 becomes "6.48" and 600 becomes
        // "6".
        final String  amountStr = fenToYuan(String.valueOf(platformPayParams.getTotalFee()));
        //发起支付
        this.wxPayCallback = wxPayCallback;
        try {
            QGOrderInfo orderInfo = new QGOrderInfo();
            QGRoleInfo info = new QGRoleInfo();
            info.setRoleId(platformPayParams.getAppRoleId());
            //角色等级
            info.setRoleLevel(platformPayParams.getAppRoleLevel());
            //角色名称
            info.setRoleName(platformPayParams.getAppRoleName());
            //所在服名
            info.setServerName(platformPayParams.getServerName() );

            info.setVipLevel(platformPayParams.getAppRoleVipLevel());
            //支付金额，元为单位
            orderInfo.setAmount(amountStr);

            // A non-numeric product number throws here. The catch below logs it and answers failure.
            orderInfo.setCount(Integer.parseInt(platformPayParams.getProductNumber()));
            // The CP trade number serves both as the extras and as the product order id.
            orderInfo.setExtrasParams(platformPayParams.getCpTradeNo());
            orderInfo.setPayParam(platformPayParams.getBody());

            orderInfo.setOrderSubject(platformPayParams.getProduct());
            orderInfo.setProductOrderId(platformPayParams.getCpTradeNo());


            QGManager.pay(activity, info, orderInfo, new QGCallBack() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "onPayResult onSuccess");
                    QingKongGamePlugins.this.wxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
                }

                @Override
                public void onFailed(String msg) {
                    Log.i(TAG, "onPayResult onFailed msg: " + msg);
                    QingKongGamePlugins.this.wxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "pay params error");
            e.printStackTrace();
            // Errors while building the order are answered on the listener passed to this call.
            wxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
        }


    }


    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleMessage));
        // Only these four report types are forwarded. Any other value falls through and does
        // nothing.
        switch (report) {
            case ENTER_GAME:
            case CREATE_ROLE:
            case SELECT_SERVER_PAGE:
            case UPGRADE_LEVEL: {
                QGRoleInfo info = new QGRoleInfo();
                try {
                    // A null money value throws here. The catch logs it, and setGameRoleInfo is
                    // skipped for this report.
                    info.setBalance(roleMessage.getMoney().toString());
                    //所在的帮派名称
                    info.setPartyName(roleMessage.getGuild());
                    //角色id
                    info.setRoleId(roleMessage.getRoleId());
                    //角色名称
                    info.setRoleName(roleMessage.getRoleName());
                    //所在服名
                    info.setServerName(roleMessage.getServerName());
                    //VIP等级
                    info.setVipLevel(String.valueOf(roleMessage.getVipLevel()));
                    //角色等级
                    info.setRoleLevel(String.valueOf(roleMessage.getLevel()));
                    info.setRolePower(info.getRolePower());
                    // This uses mActivity, so init or another entry point that sets it must have
                    // run first.
                    QGManager.setGameRoleInfo(mActivity, info);
                } catch (Exception e) {
                    Log.e(TAG, "reportedData error");
                    e.printStackTrace();
                }
                // The info is logged even when building it failed, so the log may show partly
                // filled fields.
                Log.w(TAG, "reportedData: " + AppUtil.toJson(info));
            }
            break;

        }




    }

    @Override
    public void exitApp(final Activity activity) {
        Log.w(TAG, "exitApp: ");
        QGManager.exit(activity, new QGCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "exit onSuccess");
                // Once the SDK confirms the exit, finish followed by System.exit(0) ends the whole
                // process. On failure the app keeps running.
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String msg) {
                Log.i(TAG, "exit onFailed msg: " + msg);
            }
        });

    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        super.setLogoutCallback(logoutCallback);
        Log.w(TAG, "setLogoutCallback: ");
        // A local copy is kept because the logout hook registered in init reads this field.
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void logout(boolean b) {
        // The flag is ignored. The outcome arrives through the SDK logout hook set in init, which
        // passes it on to logoutCallback.
        Log.w(TAG, "logout: ");
        //登出
        QGManager.logout(mActivity);
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: ");
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.w(TAG, "onCreate: ");
        this.mActivity = activity;

    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.w(TAG, "onStart: ");
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.w(TAG, "onResume: ");
        // A non-empty uid means an SDK session exists, so the float is shown only to a logged-in
        // user. onPause hides it again.
        if (!TextUtils.isEmpty(QGManager.getUID())) {
            //显示浮点
            QGManager.showFloat(true);
        }

    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.w(TAG, "onPause: ");
        QGManager.hideFloat();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.w(TAG, "onNewIntent: ");
        super.onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        Log.w(TAG, "onConfigurationChanged: ");

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.w(TAG, "onDestroy: ");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.w(TAG, "onRequestPermissionsResult: ");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");
        this.mActivity = activity;
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        super.onSaveInstanceState(activity, bundle);
        Log.w(TAG, "onSaveInstanceState: ");
    }

    @Override
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
        super.getSDkInfo(sdkInfoCallback);
        Log.w(TAG, "getSDkInfo: ");
        // The same instance is reused across calls, so values set earlier remain.
        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }
        // The IMEI is read only below Android 10 (Q) and only when READ_PHONE_STATE is granted. In
        // every other case it is set to an empty string. mActivity must be non-null here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            Log.w(TAG, "getSDkInfo Imei: " + deviceId);
            fxSdkInfo.setImei(deviceId);
        } else {
            fxSdkInfo.setImei("");
        }

    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
    }


    //以下为自定义方法，请忽略

    private String fenToYuan(String amountStr) {
        // The US locale fixes "." as the decimal point on any device. With grouping turned off,
        // 123456 fen gives "1234.56" rather than "1,234.56".
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            double v = nf.parse(amountStr).doubleValue() / 100;
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            amountStr = nf.format(v);
        } catch (ParseException e1) {
            // On a parse failure the input is returned unchanged, so "abc" stays "abc" and is
            // passed to setAmount as it is.
            e1.printStackTrace();
        }
        return amountStr;
    }

    /**
     * Resolves the app label from its resource id. It returns null on any exception, including a
     * label that has no backing resource (labelRes 0).
     */
    public static String getAppName(Context pContext) {
        try {
            PackageManager packageManager = pContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pContext.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return pContext.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
