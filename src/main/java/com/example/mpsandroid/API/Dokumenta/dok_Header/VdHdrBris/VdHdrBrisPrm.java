/*
 * Carries two strings, vd and oid, as one value object: the single constructor requires both, the
 * setters may replace either later, and nothing here checks them for null or empty.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris;

public class VdHdrBrisPrm {

    private String vd;
    private String oid;


    public VdHdrBrisPrm(String vd, String oid) {
        this.vd = vd;
        this.oid = oid;
    }

    public String getVd() {
        return vd;
    }

    public void setVd(String vd) {
        this.vd = vd;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
