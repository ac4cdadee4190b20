package com.torritor.sy.sdk.core.listener;

/**
 * Delivers the device's OAID once it is known.
 */
public interface RequestOAIDCallback {
    void onOAID(String oaid);
}
