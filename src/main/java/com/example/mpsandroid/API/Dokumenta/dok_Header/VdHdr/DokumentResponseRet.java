/*
 * Carries twenty-three text values, with a no-argument constructor, an all-values constructor and
 * a getter/setter pair per value. Nothing is derived between the values: porez, vrednost, rabat
 * and ukupno are stored as given, and no getter recomputes or checks one from the others. Each
 * getter returns the String last passed to the constructor or to the matching setter, null
 * included.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr;

public class DokumentResponseRet {

    /**
     * The field declaration order puts porez before vrednost and rabat, but the constructor takes
     * them in a different order, so field order is no guide to argument order.
     */
    private String sel, nalog, dokid, broj, datum, entitet, par_sifra, par_naziv, par_rj, par_rj_naziv, partner, rac_broj, rac_datum, otp_datum, info, csd, kurs, stt, oid, porez, vrednost, rabat, ukupno;

    /**
     * Leaves all twenty-three fields null until the setters fill them.
     */
    public DokumentResponseRet(){}

    /**
     * Arguments are positional and all Strings. The first nineteen follow the field order from sel
     * to oid, then come vrednost, rabat, porez and ukupno. Counting through, the 20th argument
     * goes to vrednost, the 21st to rabat, the 22nd to porez and the 23rd to ukupno. A caller
     * following the field order instead would put the porez value into vrednost, with no compile
     * error.
     */
    public DokumentResponseRet(String sel, String nalog, String dokid, String broj, String datum, String entitet, String par_sifra, String par_naziv, String par_rj, String par_rj_naziv, String partner, String rac_broj, String rac_datum, String otp_datum, String info, String csd, String kurs, String stt, String oid, String vrednost, String rabat, String porez, String ukupno) {
        this.sel = sel;
        this.nalog = nalog;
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
        this.oid = oid;
        this.vrednost = vrednost;
        this.rabat = rabat;
        this.porez = porez;
        this.ukupno = ukupno;
    }

    /**
     * The accessors for porez, vrednost, rabat and ukupno come first in the class, ahead of those
     * for sel through oid; their position has no effect on behaviour.
     */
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

    public String getSel() {
        return sel;
    }

    public void setSel(String sel) {
        this.sel = sel;
    }

    public String getNalog() {
        return nalog;
    }

    public void setNalog(String nalog) {
        this.nalog = nalog;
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

    /**
     * The par_ and rac_ accessors keep the field names with their underscores, as in getRac_broj
     * for rac_broj.
     */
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

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public String getOid() {
        return oid;
    }

    /**
     * Like every setter here, this replaces the stored value with no check, so passing null clears
     * it.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }
}
