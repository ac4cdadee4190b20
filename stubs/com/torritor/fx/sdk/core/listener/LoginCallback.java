package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxResult;

/**
 * Part of the FX SDK's plug-in API (stand-in): tells the result of a login.
 */
public interface LoginCallback {
    void loginResult(FxResult result, FxAuthInfo authInfo, String msg, boolean switchAccount);
}
