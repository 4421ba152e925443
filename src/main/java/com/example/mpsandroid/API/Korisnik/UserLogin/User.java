/*
 * Acts as both the login request body and its reply: the constructor fills username, password and
 * imei, and Gson fills token, msg, desc and text from the response.
 */
package com.example.mpsandroid.API.Korisnik.UserLogin;

import com.google.gson.annotations.SerializedName;

public class User {
    private String username;
    private String password;
    private String imei;
    private String token;

    /**
     * Gson reads the JSON key body into text.
     */
    @SerializedName("body")
    private String text;
    private String msg;
    private String desc;


    public User(String username, String password, String imei) {
        this.username = username;
        this.password = password;
        this.imei = imei;
    }

    public String getMessage() { return msg; }
    public String getDescription() { return desc; }
    public String getToken() {
        return token;
    }
    public String getText() {
        return text;
    }
}
