package com.example.mpsandroid.API.Artikli.ArtInfo;

/**
 * art is the search text: part of an article's sifra or name.
 */
public class ArtInfoPrm {
    private String art;

    public ArtInfoPrm(String art) {
        this.art = art;
    }
}
