package com.example.mpsandroid.API.Partner.ParRjInfo;

/**
 * par is the partner id; an empty id asks for all of its work units.
 */
public class ParRjInfoPrm {
    private String id;
    private String par;

    public ParRjInfoPrm(String id, String par) {
        this.id = id;
        this.par = par;
    }
}
