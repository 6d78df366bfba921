/*
 * Holds an access token and an openId as two nullable strings, with no validation.
 */
package com.melrifen.newfashionme.model;

/**
 * The answer of the OAuth register call, the same shape as Login.
 */
public class Register {

    /**
     * RegisterDao calls getAccess_token and setAccess_token by these exact names, so renaming the
     * accessors breaks that DAO.
     */
    private String access_token;
    private String openId;

    public Register() {
    }

    public Register(String access_token, String openId) {
        this.access_token = access_token;
        this.openId = openId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
