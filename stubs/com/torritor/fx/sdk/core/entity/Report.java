package com.torritor.fx.sdk.core.entity;

/**
 * Part of the FX SDK's plug-in API (stand-in): the kinds of role report.
 */
public enum Report {
    ENTER_GAME, CREATE_ROLE, SELECT_SERVER_PAGE, UPGRADE_LEVEL, CREATE_ROLE_PAGE
}
