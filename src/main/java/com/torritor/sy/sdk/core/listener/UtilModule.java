package com.torritor.sy.sdk.core.listener;

/**
 * Marks a utility module of the SDK.
 */
public interface UtilModule {
}
