/*
 * Mutable holder for one purchase record, filled field by field through setters. Nothing is
 * checked or defaulted, so every field stays null until it is set. The package id is read and
 * written through getPackage and setPackage, not through accessors named after its field,
 * packageId. The store's values keep underscores in both their field and accessor names.
 */
package com.belredex.allysian.ui.inapp_purchase;

/**
 * Record of a paid chat purchase: the stream, the buyer, the package and text, the store's order,
 * package name, token and payload, and the outcome ("Success" or "Fail").
 */
public class SendSuccessResponseToServerModel {

    /**
     * A boxed Integer, so it is null until set, and unboxing it before then throws.
     */
    private Integer livestream;
    private String user;
    /**
     * Stored as a Double, so a whole id such as 3 is held as 3.0.
     */
    private Double packageId;
    private String text;
    /**
     * Any string is accepted; nothing here limits it to "Success" or "Fail".
     */
    private String status;
    private String transactionId;
    private String android_developer_payload;
    private String android_package_name;
    private String android_purchase_token;

    public SendSuccessResponseToServerModel() {
    }

    public Integer getLivestream() {
        return livestream;
    }

    public void setLivestream(Integer livestream) {
        this.livestream = livestream;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Named after "package" rather than the field it returns.
     */
    public Double getPackage() {
        return packageId;
    }

    public void setPackage(Double packageId) {
        this.packageId = packageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAndroid_developer_payload() {
        return android_developer_payload;
    }

    public void setAndroid_developer_payload(String android_developer_payload) {
        this.android_developer_payload = android_developer_payload;
    }

    public String getAndroid_package_name() {
        return android_package_name;
    }

    public void setAndroid_package_name(String android_package_name) {
        this.android_package_name = android_package_name;
    }

    public String getAndroid_purchase_token() {
        return android_purchase_token;
    }

    public void setAndroid_purchase_token(String android_purchase_token) {
        this.android_purchase_token = android_purchase_token;
    }
}
