package com.wx.fx.core.interfaces;

/**
 * Stand-in for the WX FX SDK's result callback.
 */
public interface CallBackListener {
    void onSuccess(Object object);

    void onFailure(int responseCode, String msg);
}
