package com.example.mpsandroid.API.Partner.ParInfo;

/**
 * par is the search text: part of a partner's id, name or PIB.
 */
public class ParInfoPrm {
    private String par;

    public ParInfoPrm(String par) {
        this.par = par;
    }
}
