package com.quickgamesdk.entity;

/**
 * Stand-in for the QuickGame SDK's role information; the SDK reads it as JSON.
 */
public class QGRoleInfo {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vipLevel;
    private String serverName;
    private String partyName;
    private String balance;
    private String rolePower;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }
}
