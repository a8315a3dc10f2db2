package com.seltalix.pay.bank.cardinfo.bean;

/**
 * 卡信息数据Bean
 * 
 */
public final class CardInfoBean
{
    // 卡号
    private String cardNo;
    // 有效期
    private String expiredDate;
    // 验证码
    private String cvv;
    // 用户ID
    private String userId;

    /**
     * Can be null until setUserId is called.
     */
    public final String getUserId() {
		return userId;
	}

    // 类型
    private int type;

    /**
     * 设置userId。
     * 
     * @param userId
     *            the userId to set
     */
    public final void setUserId(String userId)
    {
        // Stored as given; no check for null or blank.
        this.userId = userId;
    }

    /**
     * 获取cardNo。
     * 
     * @return the cardNo
     */
    public final String getCardNo()
    {
        // Null until setCardNo is called.
        return cardNo;
    }

    /**
     * 设置cardNo。
     * 
     * @param cardNo
     *            the cardNo to set
     */
    public final void setCardNo(String cardNo)
    {
        // Stored as given; spaces added by CardNumberFormatter are not removed here.
        this.cardNo = cardNo;
    }

    /**
     * 设置cvv。
     * 
     * @param cvv
     *            the cvv to set
     */
    public final void setCvv(String cvv)
    {
        this.cvv = cvv;
    }

    /**
     * 获取type。
     * 
     * @return the type
     */
    public final int getType()
    {
        // Defaults to 0 when setType was never called.
        return type;
    }

    /**
     * 设置type。
     * 
     * @param type
     *            the type to set
     */
    public final void setType(int type)
    {
        this.type = type;
    }

    /**
     * 设置expiredDate。
     * 
     * @param expiredDate
     *            the expiredDate to set
     */
    public final void setExpiredDate(String expiredDate)
    {
        // Stored unparsed; the format is whatever the caller passes.
        this.expiredDate = expiredDate;
    }

    // 银行名称
    private String bankName;
    // 卡类型
    private String cardType;

    public final String getBankName()
    {
        return bankName;
    }

    public final void setBankName(String bankName)
    {
        this.bankName = bankName;
    }

    public final void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    // 银行代码: 列表按userId取银行名
    public final String getBankCode()
    {
        return getUserId();
    }

    public final void setBankCode(String bankCode)
    {
        setUserId(bankCode);
    }

    // 选中图标: 列表按type显示
    public final void setCheckIcon(int checkIcon)
    {
        setType(checkIcon);
    }
}
