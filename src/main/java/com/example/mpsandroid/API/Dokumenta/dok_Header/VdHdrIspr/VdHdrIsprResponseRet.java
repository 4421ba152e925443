/*
 * Holds seventeen string values, all fixed at construction and each replaceable later through its
 * setter. The fields overlap VdHdrIsprParams: datum, rac_broj, rac_datum, otp_datum, info and stt
 * appear in both, while this class adds fields such as dokid, broj, the par_ group, csd and kurs,
 * and has no vd, oid, sifra, podobj or rac_valuta. No method here computes, validates or converts
 * a value.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr;

public class VdHdrIsprResponseRet {

    private String sel;
    private String dokid;
    private String broj;
    private String datum;
    private String entitet;
    private String par_sifra;
    private String par_naziv;
    private String par_rj;
    private String par_rj_naziv;
    private String partner;
    private String rac_broj;
    private String rac_datum;
    private String otp_datum;
    private String info;
    private String csd;
    private String kurs;
    /**
     * stt also appears in VdHdrIsprParams, which sets it only through its three-argument
     * constructor.
     */
    private String stt;

    /**
     * The only constructor, so each instance is built with all seventeen values at once; arguments
     * follow the field declaration order, sel first and stt last, and since all are String a
     * shifted argument still compiles and lands in the wrong field.
     */
    public VdHdrIsprResponseRet(String sel, String dokid, String broj, String datum, String entitet, String par_sifra, String par_naziv, String par_rj, String par_rj_naziv, String partner, String rac_broj, String rac_datum, String otp_datum, String info, String csd, String kurs, String stt) {
        this.sel = sel;
        this.dokid = dokid;
        this.broj = broj;
        this.datum = datum;
        this.entitet = entitet;
        this.par_sifra = par_sifra;
        this.par_naziv = par_naziv;
        this.par_rj = par_rj;
        this.par_rj_naziv = par_rj_naziv;
        this.partner = partner;
        this.rac_broj = rac_broj;
        this.rac_datum = rac_datum;
        this.otp_datum = otp_datum;
        this.info = info;
        this.csd = csd;
        this.kurs = kurs;
        this.stt = stt;
    }

    public String getSel() {
        return sel;
    }

    public void setSel(String sel) {
        this.sel = sel;
    }

    public String getDokid() {
        return dokid;
    }

    public void setDokid(String dokid) {
        this.dokid = dokid;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getEntitet() {
        return entitet;
    }

    public void setEntitet(String entitet) {
        this.entitet = entitet;
    }

    /**
     * par_sifra sits where VdHdrIsprParams uses plain sifra; the two are separate fields and no
     * code here links them.
     */
    public String getPar_sifra() {
        return par_sifra;
    }

    public void setPar_sifra(String par_sifra) {
        this.par_sifra = par_sifra;
    }

    public String getPar_naziv() {
        return par_naziv;
    }

    public void setPar_naziv(String par_naziv) {
        this.par_naziv = par_naziv;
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

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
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

    public String getCsd() {
        return csd;
    }

    public void setCsd(String csd) {
        this.csd = csd;
    }

    public String getKurs() {
        return kurs;
    }

    public void setKurs(String kurs) {
        this.kurs = kurs;
    }

    /**
     * Returns whatever the constructor or setStt last stored, with no default, so it is null only
     * if null was passed in.
     */
    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }
}
