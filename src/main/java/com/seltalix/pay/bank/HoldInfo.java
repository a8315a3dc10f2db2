package com.seltalix.pay.bank;

import java.io.Serializable;

/**
 * Cardholder data passed between screens as the "holdinfo" intent extra.
 */
public final class HoldInfo
        implements Serializable {

    /**
     * A fixed value keeps serialized copies compatible across builds.
     */
    private static final long serialVersionUID = 1L;

    private String bankName;
    private String cardNumber;
    private String idNumber;
    private Integer cardType;
    private String validCode;
    private String phone;
    private String expiry;
    private Integer status;

    public final Integer getCardType() {
        return cardType;
    }

    public final void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    /**
     * The value is stored as the phone, whatever the parameter name says.
     */
    public final void setPhone(String storeMerchant) {
        phone = storeMerchant;
    }

    public final Integer getStatus() {
        return status;
    }

    /**
     * The debit flow stores the user id here.
     */
    public final void setStatus(Integer num) {
        status = num;
    }

    /**
     * The debit flow stores the intent's "cardNO" here, not a bank name.
     */
    public final void setBankName(String orderNo) {
        bankName = orderNo;
    }

    public final String getBankName() {
        return bankName;
    }

    public final void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    /**
     * The value is stored as the expiry.
     */
    public final void setExpiry(String month) {
        expiry = month;
    }

    public final String getIdNumber() {
        return idNumber;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final String getValidCode() {
        return validCode;
    }

    public final String getExpiry() {
        return expiry;
    }

    public final void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * The card number, read back by getBankName as the request's cardNo (as the debit flow stores it).
     */
    public final void setCardNo(String cardNo) {
        setBankName(cardNo);
    }

    /**
     * The CVV, read back by getIdNumber as the request's cvv.
     */
    public final void setCvv(String cvv) {
        setIdNumber(cvv);
    }

    /**
     * The holder's name, read back by getCardNumber as the request's holderName.
     */
    public final void setHolderName(String holderName) {
        setCardNumber(holderName);
    }

    /**
     * The user id, kept in status as the debit flow does.
     */
    public final void setUserId(Integer userId) {
        setStatus(userId);
    }

}
