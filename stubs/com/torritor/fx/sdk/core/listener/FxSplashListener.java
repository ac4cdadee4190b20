package com.torritor.fx.sdk.core.listener;

/**
 * Part of the FX SDK's plug-in API (stand-in): tells the end of the splash.
 */
public interface FxSplashListener {
    void finish();
}
