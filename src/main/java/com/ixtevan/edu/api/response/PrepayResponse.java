/*
 * Carries one UserPrePay in data on top of BaseResponse, for userPayForBook and checkBookOrder.
 */
package com.ixtevan.edu.api.response;

public class PrepayResponse extends BaseResponse {
    private UserPrePay data;

    public UserPrePay getData() {
        return data;
    }

    public void setData(UserPrePay data) {
        this.data = data;
    }
}
