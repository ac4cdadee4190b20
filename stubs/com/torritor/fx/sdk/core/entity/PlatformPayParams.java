package com.torritor.fx.sdk.core.entity;

/**
 * Part of the FX SDK's plug-in API (stand-in): the order that the FX SDK hands a plug-in; the total fee is in
 * fen. It is read from JSON.
 */
public class PlatformPayParams {
    private int totalFee;
    private String productNumber;
    private String product;
    private String body;
    private String cpTradeNo;
    private String appRoleId;
    private String appRoleLevel;
    private String appRoleName;
    private String appRoleVipLevel;
    private String serverName;

    public int getTotalFee() {
        return totalFee;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProduct() {
        return product;
    }

    public String getBody() {
        return body;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public String getAppRoleLevel() {
        return appRoleLevel;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public String getAppRoleVipLevel() {
        return appRoleVipLevel;
    }

    public String getServerName() {
        return serverName;
    }
}
