/*
 * Holds up to three text values (vd, filter, entitet) with getters and setters, and constructors
 * that fill none, one or all three of them.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr;

public class DokumentParams {

    private String vd, filter, entitet;

    public DokumentParams(){}

    /**
     * Sets only vd; filter and entitet stay null.
     */
    public DokumentParams(String vd){
        this.vd = vd;
    }

    /**
     * Takes entitet second and filter third, the reverse of the field order.
     */
    public DokumentParams(String vd, String entitet, String filter){
        this.vd = vd;
        this.filter = filter;
        this.entitet = entitet;
    }

    public String getVd() {
        return vd;
    }

    public void setVd(String vd) {
        this.vd = vd;
    }

    public String getEntitet() {
        return entitet;
    }

    public void setEntitet(String entitet) {
        this.entitet = entitet;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
