package com.quickgamesdk.entity;

/**
 * Stand-in for the QuickGame SDK's order (amount in yuan); the SDK reads it as JSON.
 */
public class QGOrderInfo {
    private String amount;
    private int count;
    private String extrasParams;
    private String payParam;
    private String orderSubject;
    private String productOrderId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }
}
