package com.quickgamesdk.callback;

/**
 * Stand-in for the QuickGame SDK's result callback.
 */
public interface QGCallBack {
    void onSuccess();

    void onFailed(String msg);
}
