/*
 * Three string parameters, vd, dokid and oid, which Gson writes under those names inside prm.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris;

public class VdBdyBrisParams {
    private String vd;
    private String dokid;
    private String oid;

    public VdBdyBrisParams(String vd, String dokid, String oid) {
        this.vd = vd;
        this.dokid = dokid;
        this.oid = oid;
    }
}
