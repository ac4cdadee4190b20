package com.wx.fx.core.interfaces;

/**
 * Stand-in for the WX FX SDK's logout callback, called on logout and on an account switch.
 */
public interface LogoutCallback {
    void logout();
}
