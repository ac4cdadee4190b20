/*
 * Declares a utility-module contract that receives the Application through init and then answers
 * string and number queries about the app, the device and the SDK setup. The OAID can also be
 * requested through a callback.
 */
package com.torritor.sy.sdk.core.utils.app.msg;

import android.app.Activity;
import android.app.Application;
import android.graphics.Point;

import com.torritor.sy.sdk.core.listener.RequestOAIDCallback;
import com.torritor.sy.sdk.core.listener.UtilModule;

import java.util.Map;

public interface BaseMessageFactory extends UtilModule {
    void init(Application application);

    /**
     * Hands its result to the callback instead of returning it, unlike oaid(), which returns a
     * String directly.
     */
    void syncOAID(RequestOAIDCallback callback);

    String appName();

    String imei();

    String oaid();

    String getExtraData();

    Map<String, String> getExtraDataMap();

    String oaIdForUUID();

    String deviceId();

    String androidId();

    String localUUID();

    String wlanMac();

    String deviceName();

    /**
     * Needs an Activity as well as the Application given to init, and returns the result as a
     * Point of two integer values.
     */
    Point ResolutionRatio(Activity activity);

    String appKey();

    String appKeyVersion();

    String channelId();

    String appSecret();

    int getAppVersionCode();

    String getAppVersionName();

    String getSdkVersion();

    String getDeviceName();

    boolean isPad();

    int getSdkStatus();
}
