package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxPayResult;

/**
 * Part of the FX SDK's plug-in API (stand-in): tells the end of a payment.
 */
public interface PayResultListener {
    void finish(FxPayResult result, String msg);
}
