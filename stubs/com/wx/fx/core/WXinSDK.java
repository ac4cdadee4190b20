package com.wx.fx.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the WX FX sign-in and payment SDK. It logs what it receives (beans as JSON, tag WXinSDK),
 * signs in a guest made on this device, and answers every payment unpaid unless a test's own call set it
 * paid. Lifecycle calls do nothing.
 */
public class WXinSDK {
    private static final String TAG = "WXinSDK";
    private static final WXinSDK instance = new WXinSDK();
    private CallBackListener accountCallback;
    private LogoutCallback logoutCallback;
    private boolean paid = false;

    public static WXinSDK getInstance() {
        return instance;
    }

    /**
     * For tests only: whether payments are answered as paid.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void startSplashFragment(Activity activity, boolean show, FxSplashListener listener) {
        Log.i(TAG, "startSplashFragment");
        listener.finish();
    }

    public void init(Activity activity, Orientation orientation, CallBackListener listener) {
        Log.i(TAG, "init " + orientation);
        listener.onSuccess(orientation);
    }

    public void setAccountCallBackLister(Activity activity, CallBackListener listener) {
        accountCallback = listener;
    }

    public void setRealNameCallbackListener(Activity activity, LWCallBackListener listener) {
        Log.i(TAG, "setRealNameCallbackListener");
    }

    public void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void login(Activity activity, String extra) {
        JSONObject guest = new JSONObject();
        try {
            guest.put("uid", UUID.randomUUID().toString());
            guest.put("token", UUID.randomUUID().toString());
            guest.put("is_bind_ID_card", "0");
            guest.put("is_adult", "0");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.i(TAG, "login " + guest);
        accountCallback.onSuccess(guest.toString());
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        logoutCallback.logout();
    }

    public void switchAccount(Activity activity) {
        Log.i(TAG, "switchAccount");
        logoutCallback.logout();
    }

    public void getSDKInfo(Activity activity, LWCallBackListener listener) {
        JSONObject info = new JSONObject();
        try {
            info.put("game_id", AppUtil.getMetaData(activity, "WX_FX_GAME_ID", ""));
            info.put("channel_id", AppUtil.getMetaData(activity, "WX_FX_CHANNEL_ID", ""));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.i(TAG, "getSDKInfo " + info);
        listener.onSuccess(info.toString());
    }

    public void onBackGameEntranceBefore() {
        Log.i(TAG, "onBackGameEntranceBefore");
    }

    public void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public void initUserInfo(Activity activity, String userJson) {
        Log.i(TAG, "initUserInfo " + userJson);
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        Log.i(TAG, "submitRoleInfo " + AppUtil.toJson(params));
    }

    public void pay(Activity activity, PayParams params, LWCallBackListener listener) {
        String order = AppUtil.toJson(params);
        Log.i(TAG, "pay " + order + (paid ? " paid" : " unpaid"));
        if (paid) {
            listener.onSuccess(order);
        } else {
            listener.onFailure(-1, "unpaid");
        }
    }

    /**
     * The exit window is confirmed at once: the activity finishes.
     */
    public void exit(Activity activity) {
        Log.i(TAG, "exit: window confirmed");
        activity.finish();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }
}
