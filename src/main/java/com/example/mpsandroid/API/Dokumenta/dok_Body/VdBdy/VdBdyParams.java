/*
 * Parameters of VdBdy: document type vd, such as "270", and the document dokid.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy;

public class VdBdyParams {
    private String vd;
    private String dokid;

    public VdBdyParams(String vd, String dokid) {
        this.vd = vd;
        this.dokid = dokid;
    }
}
