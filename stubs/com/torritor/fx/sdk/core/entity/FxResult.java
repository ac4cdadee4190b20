package com.torritor.fx.sdk.core.entity;

/**
 * Part of the FX SDK's plug-in API (stand-in): the outcome of a login.
 */
public enum FxResult {
    SUCCESS, FAILURE
}
