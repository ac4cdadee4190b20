package com.quickgamesdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.quickgamesdk.callback.QGCallBack;
import com.quickgamesdk.entity.QGOrderInfo;
import com.quickgamesdk.entity.QGRoleInfo;

import java.util.UUID;

/**
 * Stand-in for the QuickGame sign-in and payment SDK. It logs what it receives (tag QGManager), signs in a
 * user generated on this device, and answers every payment unpaid unless a test's own call set it paid.
 */
public class QGManager {
    private static final String TAG = "QGManager";
    private static final Gson gson = new Gson();
    private static QGCallBack logoutCallback;
    private static String uid;
    private static String userName;
    private static String loginToken;
    private static boolean paid = false;

    /**
     * For tests only: whether payments are answered as paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void setLogoutCallback(QGCallBack callBack) {
        logoutCallback = callBack;
    }

    public static void init(Activity activity, String productCode, QGCallBack callBack) {
        Log.i(TAG, "init " + productCode);
        if (TextUtils.isEmpty(productCode)) {
            callBack.onFailed("empty product code");
        } else {
            callBack.onSuccess();
        }
    }

    public static void login(Activity activity, QGCallBack callBack) {
        uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
        userName = "qg" + uid;
        loginToken = UUID.randomUUID().toString();
        Log.i(TAG, "login uid=" + uid + " userName=" + userName + " token=" + loginToken);
        callBack.onSuccess();
    }

    public static String getUID() {
        return uid;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getLoginToken() {
        return loginToken;
    }

    public static void logout(Activity activity) {
        Log.i(TAG, "logout " + uid);
        uid = null;
        userName = null;
        loginToken = null;
        if (logoutCallback != null) {
            logoutCallback.onSuccess();
        }
    }

    public static void pay(Activity activity, QGRoleInfo roleInfo, QGOrderInfo orderInfo, QGCallBack callBack) {
        Log.i(TAG, "pay " + gson.toJson(orderInfo) + " role " + gson.toJson(roleInfo) + (paid ? " paid" : " unpaid"));
        if (paid) {
            callBack.onSuccess();
        } else {
            callBack.onFailed("unpaid");
        }
    }

    public static void setGameRoleInfo(Activity activity, QGRoleInfo roleInfo) {
        Log.i(TAG, "setGameRoleInfo " + gson.toJson(roleInfo));
    }

    public static void showFloat(boolean show) {
        Log.i(TAG, "showFloat " + show);
    }

    public static void hideFloat() {
        Log.i(TAG, "hideFloat");
    }

    /**
     * The exit is confirmed at once.
     */
    public static void exit(Activity activity, QGCallBack callBack) {
        Log.i(TAG, "exit confirmed");
        callBack.onSuccess();
    }
}
