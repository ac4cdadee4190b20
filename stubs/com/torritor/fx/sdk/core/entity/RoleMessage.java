package com.torritor.fx.sdk.core.entity;

/**
 * Part of the FX SDK's plug-in API (stand-in): the role that the FX SDK reports to a plug-in. It is read from
 * JSON.
 */
public class RoleMessage {
    private Long money;
    private String guild;
    private String roleId;
    private String roleName;
    private String serverName;
    private int vipLevel;
    private int level;

    public Long getMoney() {
        return money;
    }

    public String getGuild() {
        return guild;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getLevel() {
        return level;
    }
}
