/*
 * Wraps a Gson-mapped reply: the constructor sets token, api and the nested KlijentRet, while msg
 * and desc are never assigned in the class and stay null unless Gson fills them.
 */
package com.example.mpsandroid.API.Korisnik.UserInfo;

import com.google.gson.annotations.SerializedName;

public class Klijent {
    /**
     * The JSON key ret maps to this field.
     */
    @SerializedName("ret")
    private KlijentRet klijentRet;
    private String msg;
    private String desc;
    private String prm;
    private String api;
    private String token;

    public Klijent(String token, String api, KlijentRet klijentRet) {
        this.token = token;
        this.api = api;
        this.klijentRet = klijentRet;
    }

    public String getMessage() {
        return msg;
    }
    public String getDescription() {
        return desc;
    }
    public KlijentRet getKlijentRet() {
        return klijentRet;
    }


}
