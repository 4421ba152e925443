/*
 * Parameters of RobStanje: the sifra of a single article.
 */
package com.example.mpsandroid.API.RobStanje;

public class RobStanjePrm {
    private String sifra;

    public RobStanjePrm(String sifra) {
        this.sifra = sifra;
    }
}
