/*
 * Plain holder for the values an order's prepayment step returns: app and merchant ids, the prepay
 * id, a nonce, a timestamp, a signature and the trade number. Each field has one getter and one
 * setter that read or write it unchanged, and nothing here checks or derives any value.
 */
package com.ixtevan.edu.api.response;

public class UserPrePay {
    private String appid;
    private String mchid;
    private String prepay_id;
    private String nonceStr;
    /**
     * Held as a long, unlike every other field here, each of which is a String.
     */
    private long timeStamp;
    private String sign;
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
