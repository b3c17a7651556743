/*
 * Builds and sends WeChat Pay app requests through the open SDK, and keeps the current order's
 * book id, name, trade number and fee in static fields so they can be read after the request is
 * sent. Also converts fee strings between cents and yuan with BigDecimal.
 */
package com.ixtevan.edu.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;

public class PayUtil {
    /**
     * Process-wide state for a single order: each cacheOrder overwrites the previous one, and all
     * values are lost when the process ends.
     */
    private static long orderBookId = 0;
    private static String orderBookName = "";
    private static String orderTradeNo = "";
    private static String orderFee = "";

    public static void wechatPay(IWXAPI wxapi, String appid, String partnerId, String prepayId, String nonceStr, String time, String sign) {
        PayReq payRequest = new PayReq();
        payRequest.appId = appid;
        payRequest.partnerId = partnerId;
        payRequest.prepayId = prepayId;
        // "Sign=WXPay" is the fixed package value for app payments; the other fields are used as
        // given and must match the values the sign was computed over.
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = nonceStr;
        payRequest.timeStamp = time;
        payRequest.sign = sign;
        payRequest.extData = "com.ixtevan.edu.wxapi.WXEntryActivity";
        wxapi.sendReq(payRequest);
    }

    public static long getOrderBookId() {
        return orderBookId;
    }

    public static void setOrderBookId(long orderBookId) {
        PayUtil.orderBookId = orderBookId;
    }

    public static String getOrderTradeNo() {
        return orderTradeNo;
    }

    public static void setOrderTradeNo(String orderTradeNo) {
        PayUtil.orderTradeNo = orderTradeNo;
    }

    public static String getOrderBookName() {
        return orderBookName;
    }

    public static void setOrderBookName(String orderBookName) {
        PayUtil.orderBookName = orderBookName;
    }

    /**
     * Sets all four fields together so they always describe the same order.
     */
    public static void cacheOrder(long bookId, String bookName, String tradeNo, String fee) {
        orderBookId = bookId;
        orderBookName = bookName;
        orderTradeNo = tradeNo;
        orderFee = fee;
    }

    public static String getOrderFee() {
        return orderFee;
    }

    public static void setOrderFee(String orderFee) {
        PayUtil.orderFee = orderFee;
    }

    public static String getPriceRmb(String fee) {
        // Divides exactly by 100: "1990" gives "19.9" and "100" gives "1"; division by 100 always
        // terminates, but non-numeric input throws NumberFormatException.
        return new BigDecimal(fee).divide(BigDecimal.valueOf(100)).toString();
    }

    public static String getPriceCent(String rmb) {
        // Keeps the input's scale, so "19.9" gives "1990.0", not "1990".
        return new BigDecimal(rmb).multiply(BigDecimal.valueOf(100)).toString();
    }
}
