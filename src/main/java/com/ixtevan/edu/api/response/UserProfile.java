/*
 * Plain holder for a signed-in user's details and access token, as LoginResponse returns in its
 * data. Each accessor reads or writes one field unchanged, with no checks.
 */
package com.ixtevan.edu.api.response;

public class UserProfile {
    private String id;
    private String username;
    private String mobile;
    /**
     * The session's token, kept as given; nothing here checks its format.
     */
    private String access_token;
    /**
     * An int, so an age that was never set reads as 0 rather than null.
     */
    private int age;
    private String nickname;
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
