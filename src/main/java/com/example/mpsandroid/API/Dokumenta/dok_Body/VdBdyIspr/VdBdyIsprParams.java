package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr;

/**
 * oid names the item and kol is its new quantity.
 */
public class VdBdyIsprParams {
    private String vd;
    private String dokid;
    private String oid;
    private String kol;

    public VdBdyIsprParams(String vd, String dokid, String oid, String kol) {
        this.vd = vd;
        this.dokid = dokid;
        this.oid = oid;
        this.kol = kol;
    }
}
