package com.lingwan.baselibrary.interfaces;

/**
 * Stand-in for the LingWan result callback that the WX FX SDK's calls take.
 */
public interface LWCallBackListener {
    void onSuccess(Object result);

    void onFailure(int responseCode, String msg);
}
