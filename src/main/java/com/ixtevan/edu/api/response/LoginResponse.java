/*
 * Response body of a login call that carries the signed-in user's profile in data.
 */
package com.ixtevan.edu.api.response;

public class LoginResponse extends BaseResponse {
    private UserProfile data;

    public UserProfile getData() {
        return data;
    }

    public void setData(UserProfile data) {
        this.data = data;
    }
}
