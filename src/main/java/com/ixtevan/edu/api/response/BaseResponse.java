/*
 * Holds the code, message and sql fields that Gson fills from every server reply. The activities
 * shown treat code 0 as success and otherwise show the message.
 */
package com.ixtevan.edu.api.response;

public class BaseResponse {
    private int code;
    private String message;
    private String sql;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }
}
