/*
 * Holds one document's header fields for a list row: partner, number, ids, status, dates, info and
 * the amounts. Every field is a String, so amounts and dates are not parsed or checked here. The
 * object is built with the full constructor or built empty and filled through setters, and is
 * changed only through those setters.
 */
package com.example.mpsandroid.klase.recycler;

public class RecyclerItem {
    private String partner,broj,dokid,stt;
    private String datum;
    private String info;
    private String oid,par_rj,par_rj_naziv,rac_broj,otp_datum,vrednost,rabat,porez,ukupno;

    /**
     * Leaves every field null; callers must set what the row will read.
     */
    public RecyclerItem() {

    }

    /**
     * All fifteen parameters are Strings, so passing two in the wrong order still compiles and
     * silently swaps the fields; the order must match the field list above.
     */
    public RecyclerItem(String partner, String broj, String dokid, String stt, String datum, String info, String oid, String par_rj, String par_rj_naziv, String rac_broj, String otp_datum, String vrednost, String rabat, String porez, String ukupno) {
        this.partner = partner;
        this.broj = broj;
        this.dokid = dokid;
        this.stt = stt;
        this.datum = datum;
        this.info = info;
        this.oid = oid;
        this.par_rj = par_rj;
        this.par_rj_naziv = par_rj_naziv;
        this.rac_broj = rac_broj;
        this.otp_datum = otp_datum;
        this.vrednost = vrednost;
        this.rabat = rabat;
        this.porez = porez;
        this.ukupno = ukupno;
    }

    public String getPorez() {
        return porez;
    }

    public void setPorez(String porez) {
        this.porez = porez;
    }

    public String getVrednost() {
        return vrednost;
    }

    public void setVrednost(String vrednost) {
        this.vrednost = vrednost;
    }

    public String getRabat() {
        return rabat;
    }

    public void setRabat(String rabat) {
        this.rabat = rabat;
    }

    public String getUkupno() {
        return ukupno;
    }

    public void setUkupno(String ukupno) {
        this.ukupno = ukupno;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public String getDokid() {
        return dokid;
    }

    public void setDokid(String dokid) {
        this.dokid = dokid;
    }

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getPar_rj() {
        return par_rj;
    }

    public void setPar_rj(String par_rj) {
        this.par_rj = par_rj;
    }

    public String getPar_rj_naziv() {
        return par_rj_naziv;
    }

    public void setPar_rj_naziv(String par_rj_naziv) {
        this.par_rj_naziv = par_rj_naziv;
    }

    public String getRac_broj() {
        return rac_broj;
    }

    public void setRac_broj(String rac_broj) {
        this.rac_broj = rac_broj;
    }

    public String getOtp_datum() {
        return otp_datum;
    }

    public void setOtp_datum(String otp_datum) {
        this.otp_datum = otp_datum;
    }
}
