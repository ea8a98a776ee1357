package com.belredex.allysian.ui.inapp_purchase;

/**
 * A paid chat (super chat) package: its store product, price, the two colours of its card, how
 * many characters it allows and how many seconds it shows, plus the message the user wrote for it.
 */
public class PriceTextTimeColorModel {

    private Integer id;
    private String googleProductId;
    private Double amount;
    private String colorF;
    private String colorS;
    private Integer textLimit;
    private Integer timeLimit;
    private String message;

    public PriceTextTimeColorModel() {
    }

    public Integer getId() {
        return id;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    public Double getAmount() {
        return amount;
    }

    public String getColorF() {
        return colorF;
    }

    public String getColorS() {
        return colorS;
    }

    public Integer getTextLimit() {
        return textLimit;
    }

    public Integer getTimeLimit() {
        return timeLimit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Setters for the database mapper, which fills packages from their stored records.

    public void setId(Integer id) {
        this.id = id;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setColorF(String colorF) {
        this.colorF = colorF;
    }

    public void setColorS(String colorS) {
        this.colorS = colorS;
    }

    public void setTextLimit(Integer textLimit) {
        this.textLimit = textLimit;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
    }
}
