/*
 * Holds one nine-field record with a getter and setter per field. Every value, kol and cena
 * included, is a String, so arithmetic needs parsing first and must cope with null or non-numeric
 * text.
 */
package com.example.mpsandroid.API.RobStanje;

public class RobStanjeResponseRet {
    private String s;
    private String datum;
    private String vd;
    private String broj;
    private String dokid;
    private String tip;
    private String naziv;
    private String kol;
    private String cena;

    /**
     * Nine String parameters bind by position; swapping two compiles and fills the wrong fields.
     */
    public RobStanjeResponseRet(String s, String datum, String vd, String broj, String dokid, String tip, String naziv, String kol, String cena) {
        this.s = s;
        this.datum = datum;
        this.vd = vd;
        this.broj = broj;
        this.dokid = dokid;
        this.tip = tip;
        this.naziv = naziv;
        this.kol = kol;
        this.cena = cena;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getVd() {
        return vd;
    }

    public void setVd(String vd) {
        this.vd = vd;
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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getKol() {
        return kol;
    }

    public void setKol(String kol) {
        this.kol = kol;
    }

    public String getCena() {
        return cena;
    }

    /**
     * Setters accept any string, with no format check on numbers.
     */
    public void setCena(String cena) {
        this.cena = cena;
    }
}
