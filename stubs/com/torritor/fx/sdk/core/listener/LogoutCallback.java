package com.torritor.fx.sdk.core.listener;

/**
 * Part of the FX SDK's plug-in API (stand-in): tells a logout, which sends the game back to its login.
 */
public interface LogoutCallback {
    void logout();
}
