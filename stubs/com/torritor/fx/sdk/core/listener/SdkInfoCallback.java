package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxSdkInfo;

/**
 * Part of the FX SDK's plug-in API (stand-in): tells the device information that a plug-in collected.
 */
public interface SdkInfoCallback {
    void onResult(int type, FxSdkInfo info, String msg);
}
