/*
 * Builds the request bodies for each payment step from a PayInfo plus values specific to that
 * step. The steps are getting an order number, sending and verifying a captcha, direct pay, card
 * bind-and-pay, pay with a stored card, confirming an order and checking a pay point. Each builder
 * fills a request entity and passes it, with the PayInfo's app key, to
 * MyJsonPaser.getVerifyPostData, whose string is the body sent. No builder checks its inputs, so a
 * null PayInfo throws.
 */
package com.galdevik.api.utils;

import com.galdevik.api.entity.CaptchaReq;
import com.galdevik.api.entity.CaptchaVerifyReq;
import com.galdevik.api.entity.ConfirmPayReq;
import com.galdevik.api.entity.OrderNoReq;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.entity.PayPointCheckReq;
import com.galdevik.api.entity.BrilaViaBindAndPayReq;
import com.galdevik.api.entity.BrilaViaPayReq;
import com.galdevik.api.entity.UnicomPayReq;

public class PostDataUtil {

    public static String orderNoReqData(PayInfo mPayInfo) {
        OrderNoReq info = new OrderNoReq();
        info.setAppId(mPayInfo.getAppid());
        // The request's deviceId comes from PayInfo's serverId, not its deviceId; the same mapping
        // is used in every pay builder below.
        info.setDeviceId(mPayInfo.getServerId());
        info.setAtetId(mPayInfo.getAtetId());
        info.setChannelId(mPayInfo.getChannelId());
        info.setDeviceType(mPayInfo.getDeviceType());
        // The version code is always the literal "1".
        info.setVersionCode("1");
        return MyJsonPaser.getVerifyPostData(info, mPayInfo.getAppkey());
    }

    public static String unicomCaptchaReqData(PayInfo mProductInfo,
            String phoneNum) {
        // The captcha request carries identity fields and the phone number only, with no order or
        // amount.
        CaptchaReq info = new CaptchaReq();
        info.setAppId(mProductInfo.getAppid());
        // PayInfo's deviceId is sent as the productId field, here and in every builder that
        // follows.
        info.setProductId(mProductInfo.getDeviceId());
        info.setDeviceCode(mProductInfo.getDeviceCode());
        info.setTelephone(phoneNum);
        info.setUserId(mProductInfo.getUserId());
        info.setAtetId(mProductInfo.getAtetId());
        return MyJsonPaser.getVerifyPostData(info, mProductInfo.getAppkey());
    }

    public static String unicomCaptchaVerifyReqData(PayInfo mProductInfo,
            String phoneNum, String captcha) {
        // Same fields as the captcha send request, plus the captcha the user entered.
        CaptchaVerifyReq info = new CaptchaVerifyReq();
        info.setAppId(mProductInfo.getAppid());
        info.setProductId(mProductInfo.getDeviceId());
        info.setDeviceCode(mProductInfo.getDeviceCode());
        info.setTelephone(phoneNum);
        info.setUserId(mProductInfo.getUserId());
        info.setCaptcha(captcha);
        info.setAtetId(mProductInfo.getAtetId());
        return MyJsonPaser.getVerifyPostData(info, mProductInfo.getAppkey());
    }

    /**
     * Builds the direct-pay body for an order number already obtained; it carries the full set of
     * identity, developer-side and amount fields.
     */
    public static String unicomPayReqData(PayInfo mProductInfo, String orderNo) {
        UnicomPayReq info = new UnicomPayReq();
        info.setPartnerId(mProductInfo.getPartnerid());
        info.setUserId(mProductInfo.getUserId());
        info.setDeviceId(mProductInfo.getServerId());
        info.setProductId(mProductInfo.getDeviceId());
        info.setDeviceCode(mProductInfo.getDeviceCode());
        info.setDeviceType(mProductInfo.getDeviceType());
        info.setChannelId(mProductInfo.getChannelId());
        info.setCpId(mProductInfo.getCpid());
        // The developer's own order number comes from exorderno and the notify URL from notifyurl.
        info.setCpOrderNo(mProductInfo.getExorderno());
        info.setCpNotifyUrl(mProductInfo.getNotifyurl());
        info.setPackageName(mProductInfo.getPackageName());
        info.setGameName(mProductInfo.getGameName());
        info.setAppId(mProductInfo.getAppid());
        // waresid is sent as the pay point; counts and amount both come from quantity.
        info.setPayPoint(mProductInfo.getWaresid());
        info.setCounts(mProductInfo.getQuantity());
        // The amount is the unit price times quantity: a price of 500 with quantity 3 sends 1500.
        info.setAmount(mProductInfo.getPrice() * mProductInfo.getQuantity());
        info.setAmountType(mProductInfo.getAmountType());
        info.setOrderNo(orderNo);
        // The pay type is fixed at 0 for this request.
        info.setPayType(0);
        info.setCpPrivateInfo(mProductInfo.getCpprivateinfo());
        info.setAtetId(mProductInfo.getAtetId());
        return MyJsonPaser.getVerifyPostData(info, mProductInfo.getAppkey());
    }

    /**
     * Builds the first-time card payment body. The card details, holder identity, phone, check
     * code and token come from the arguments, and everything else comes from PayInfo as in the
     * direct-pay body.
     */
    public static String brilaviaBindAndPayReqData(PayInfo mProductInfo,
            String cardNum, String expiredDate, String cvv, String holderName,
            String idNum, String phoneNum, String orderNum, String checkCode,
            String mToken) {
        BrilaViaBindAndPayReq info = new BrilaViaBindAndPayReq();
        info.setAppId(mProductInfo.getAppid());
        info.setUserId(mProductInfo.getUserId());
        info.setCardNo(cardNum);
        info.setExpiredDate(expiredDate);
        info.setCvv(cvv);
        info.setHolderName(holderName);
        // The ID type is always 0, and the holder's ID number goes into holderId.
        info.setIdType(0);
        info.setHolderId(idNum);
        info.setPhoneNo(phoneNum);
        // The same price-times-quantity amount as the other pay builders.
        info.setAmount(mProductInfo.getPrice() * mProductInfo.getQuantity());
        info.setPayPoint(mProductInfo.getWaresid());
        info.setCounts(mProductInfo.getQuantity());
        info.setOrderNo(orderNum);
        info.setCheckCode(checkCode);
        info.setToken(mToken);
        info.setPackageName(mProductInfo.getPackageName());
        info.setGameName(mProductInfo.getGameName());
        info.setPartnerId(mProductInfo.getPartnerid());
        info.setCpId(mProductInfo.getCpid());
        info.setCpNotifyUrl(mProductInfo.getNotifyurl());
        info.setCpOrderNo(mProductInfo.getExorderno());
        info.setDeviceId(mProductInfo.getServerId());
        info.setProductId(mProductInfo.getDeviceId());
        info.setDeviceCode(mProductInfo.getDeviceCode());
        info.setDeviceType(mProductInfo.getDeviceType());
        info.setChannelId(mProductInfo.getChannelId());
        info.setCpPrivateInfo(mProductInfo.getCpprivateinfo());
        info.setAtetId(mProductInfo.getAtetId());
        return MyJsonPaser.getVerifyPostData(info, mProductInfo.getAppkey());
    }

    /**
     * Pays with a stored card identified by its short number, so no full card details are sent.
     */
    public static String brilaviaPayReqData(PayInfo mProductInfo, String orderNum,
            String shortCardNum) {
        BrilaViaPayReq info = new BrilaViaPayReq();
        info.setAppId(mProductInfo.getAppid());
        info.setUserId(mProductInfo.getUserId());
        info.setAmount(mProductInfo.getPrice() * mProductInfo.getQuantity());
        info.setPayPoint(mProductInfo.getWaresid());
        info.setCounts(mProductInfo.getQuantity());
        info.setOrderNo(orderNum);
        info.setPackageName(mProductInfo.getPackageName());
        info.setGameName(mProductInfo.getGameName());
        info.setPartnerId(mProductInfo.getPartnerid());
        info.setCpId(mProductInfo.getCpid());
        info.setCpNotifyUrl(mProductInfo.getNotifyurl());
        info.setCpOrderNo(mProductInfo.getExorderno());
        info.setDeviceId(mProductInfo.getServerId());
        info.setProductId(mProductInfo.getDeviceId());
        info.setDeviceCode(mProductInfo.getDeviceCode());
        info.setDeviceType(mProductInfo.getDeviceType());
        info.setChannelId(mProductInfo.getChannelId());
        info.setCpPrivateInfo(mProductInfo.getCpprivateinfo());
        info.setAtetId(mProductInfo.getAtetId());
        // Spaces are stripped, so "12 34" becomes "1234"; null is passed through unchanged.
        shortCardNum = (shortCardNum != null) ? shortCardNum.replaceAll(" ",
                "") : shortCardNum;
        info.setShortCardNo(shortCardNum);
        return MyJsonPaser.getVerifyPostData(info, mProductInfo.getAppkey());
    }

    /**
     * Confirmation needs only the app id and the order number.
     */
    public static String confirmPayReqData(PayInfo mProductInfo, String orderNo) {
        ConfirmPayReq info = new ConfirmPayReq();
        info.setAppId(mProductInfo.getAppid());
        info.setOrderNo(orderNo);
        return MyJsonPaser.getVerifyPostData(info, mProductInfo.getAppkey());
    }

    /**
     * Sends the pay point, count and total amount, computed the same way as in the pay bodies.
     */
    public static String payPointCheckReqData(PayInfo mProductInfo) {
        PayPointCheckReq info = new PayPointCheckReq();
        info.setAppId(mProductInfo.getAppid());
        info.setPayPoint(mProductInfo.getWaresid());
        info.setCounts(mProductInfo.getQuantity());
        info.setAmount(mProductInfo.getPrice() * mProductInfo.getQuantity());
        return MyJsonPaser.getVerifyPostData(info, mProductInfo.getAppkey());
    }
}
