/*
 * Packs ten string fields into one parameter object, filled through one of three constructors or
 * by setters after the empty one. Its fields match VdHdrIsprParams except that it has no stt, and
 * its two filled constructors take the same argument lists as the matching two there. Nothing is
 * validated or converted.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos;

public class VdHdrUnosParams {
    private String vd;
    private String oid;
    private String datum;
    private String sifra;
    private String podobj;
    private String rac_broj;
    private String rac_datum;
    private String rac_valuta;
    private String otp_datum;
    private String info;



    /**
     * Leaves all ten fields null until the setters run.
     */
    public VdHdrUnosParams(){}

    /**
     * Puts datum after otp_datum, out of field order, and skips rac_valuta, which stays null; a
     * call must pass (vd, oid, sifra, podobj, rac_broj, rac_datum, otp_datum, datum, info) in that
     * order, since a swap between String arguments still compiles.
     */
    public VdHdrUnosParams(String vd, String oid, String sifra, String podobj, String rac_broj, String rac_datum, String otp_datum, String datum, String info) {
        this.vd = vd;
        this.oid = oid;
        this.sifra = sifra;
        this.podobj = podobj;
        this.rac_broj = rac_broj;
        this.rac_datum = rac_datum;
        this.otp_datum = otp_datum;
        this.datum = datum;
        this.info = info;
    }

    /**
     * Takes the arguments in field order with rac_valuta eighth, so it sets all ten fields.
     */
    public VdHdrUnosParams(String vd, String oid, String datum, String sifra, String podobj, String rac_broj, String rac_datum, String rac_valuta, String otp_datum, String info) {
        this.vd = vd;
        this.oid = oid;
        this.datum = datum;
        this.sifra = sifra;
        this.podobj = podobj;
        this.rac_broj = rac_broj;
        this.rac_datum = rac_datum;
        this.rac_valuta = rac_valuta;
        this.otp_datum = otp_datum;
        this.info = info;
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

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getPodobj() {
        return podobj;
    }

    public void setPodobj(String podobj) {
        this.podobj = podobj;
    }

    public String getRac_broj() {
        return rac_broj;
    }

    public void setRac_broj(String rac_broj) {
        this.rac_broj = rac_broj;
    }

    public String getRac_datum() {
        return rac_datum;
    }

    public void setRac_datum(String rac_datum) {
        this.rac_datum = rac_datum;
    }

    public String getRac_valuta() {
        return rac_valuta;
    }

    /**
     * Needed to set rac_valuta when the nine-argument or the empty constructor was used.
     */
    public void setRac_valuta(String rac_valuta) {
        this.rac_valuta = rac_valuta;
    }

    public String getOtp_datum() {
        return otp_datum;
    }

    public void setOtp_datum(String otp_datum) {
        this.otp_datum = otp_datum;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
