/*
 * Holds one order as plain fields, each with a getter and a setter that store and return it as
 * given. The eleven fields follow, in order, the order parameters of ChannelAPI.buy as
 * StandInChannel overrides it, from the trade number to extend. A new instance has null strings
 * and zero numbers until they are set, and BeforeInitTest passes such an instance to buy before
 * init.
 */
package com.zk.chameleon.channel;

/**
 * The order that ZKChannelInterface.buy hands to the channel.
 */
public class ZKChannelPayInfo {

    private String outTradeNo;
    /**
     * Kept as an int, so a charge must fit in 32 bits; both examples pass 600.
     */
    private int totalCharge;
    private String asyncCallbackUrl;
    private String productId;
    private String productName;
    private int productAmount;
    private String productDesc;
    private String roleId;
    private String roleName;
    private String serverId;
    private String extend;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(int totalCharge) {
        this.totalCharge = totalCharge;
    }

    public String getAsyncCallbackUrl() {
        return asyncCallbackUrl;
    }

    public void setAsyncCallbackUrl(String asyncCallbackUrl) {
        this.asyncCallbackUrl = asyncCallbackUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
