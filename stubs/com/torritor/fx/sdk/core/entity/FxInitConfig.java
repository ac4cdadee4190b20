package com.torritor.fx.sdk.core.entity;

/**
 * Part of the FX SDK's plug-in API (stand-in): the init settings handed to a plug-in; it reads none.
 */
public class FxInitConfig {
}
