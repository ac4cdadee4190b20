package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;

/**
 * Part of the FX SDK's plug-in API (stand-in): the platform interface through which the FX SDK drives a
 * channel plug-in. What every plug-in must answer is abstract; the rest has plain bodies.
 */
public abstract class AbstractPlatformInterface {
    private LogoutCallback logoutCallback;

    public abstract void initApplication(Application application);

    public abstract void showSplashView(Activity activity, FxSplashListener fxSplashListener);

    public abstract void init(Activity activity, FxInitConfig fxInitConfig, InitCallback initCallback);

    public abstract void setLoginCallback(LoginCallback loginCallback);

    public abstract void login(Activity activity);

    public abstract void initUserInfo(Activity activity, String s, String accountId, String s2);

    public abstract void pay(Activity activity, PlatformPayParams platformPayParams, PayResultListener payResultListener);

    public abstract void reportedData(Report report, RoleMessage roleMessage);

    public abstract void exitApp(Activity activity);

    public abstract void logout(boolean b);

    public abstract void onCreate(Activity activity, Bundle bundle);

    public abstract void onConfigurationChanged(Activity activity, Configuration configuration);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    /**
     * An account switch sends the game back to its login, through the logout callback.
     */
    public void switchingAccount(Activity activity) {
        if (logoutCallback != null) {
            logoutCallback.logout();
        }
    }

    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onBackPressed(Activity activity) {
    }
}
