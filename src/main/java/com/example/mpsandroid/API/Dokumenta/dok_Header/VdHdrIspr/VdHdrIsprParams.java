/*
 * Bundles up to eleven string fields into one parameter object, filled by one of four constructors
 * or field by field through setters after the empty constructor. The constructors fill different
 * subsets, and any field a constructor skips stays null until its setter runs. No method validates
 * or converts anything, so dates and numbers stay in whatever string form the caller supplies.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr;

public class VdHdrIsprParams {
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
    private String stt;

    /**
     * Sets just vd, oid and stt; every other field, including datum and rac_valuta, stays null.
     */
    public VdHdrIsprParams(String vd, String oid, String stt){
        this.vd = vd;
        this.oid = oid;
        this.stt = stt;
    }

    /**
     * Leaves all eleven fields null, so a caller using it must fill each needed field through the
     * setters.
     */
    public VdHdrIsprParams(){}

    /**
     * Takes datum after otp_datum, unlike the field order and the ten-argument constructor, and
     * never sets rac_valuta or stt. Because every parameter is a String, swapped arguments still
     * compile: passing datum where otp_datum belongs silently stores the two dates crosswise.
     */
    public VdHdrIsprParams(String vd, String oid, String sifra, String podobj, String rac_broj, String rac_datum, String otp_datum, String datum, String info) {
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
     * Follows the field order and adds rac_valuta as the eighth argument, so only stt is left
     * null.
     */
    public VdHdrIsprParams(String vd, String oid, String datum, String sifra, String podobj, String rac_broj, String rac_datum, String rac_valuta, String otp_datum, String info) {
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
     * Only route to rac_valuta after the empty or the nine-argument constructor, both of which
     * leave it null.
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
