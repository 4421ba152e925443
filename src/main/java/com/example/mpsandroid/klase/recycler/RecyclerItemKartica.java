/*
 * Holds one row of an item card: date, type, name and quantity, plus optional number, ids, price,
 * vd and s. The constructor sets only the first four; the others stay null until their setters are
 * called.
 */
package com.example.mpsandroid.klase.recycler;

public class RecyclerItemKartica {
    private String s,datum,broj,dokid,tip,naziv,kol,cena,vd;

    /**
     * broj, dokid, cena, vd and s start as null, so code that reads them must handle null or set
     * them first.
     */
    public RecyclerItemKartica(String datum, String tip, String naziv, String kol) {
        this.datum = datum;
        this.tip = tip;
        this.naziv = naziv;
        this.kol = kol;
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

    public void setCena(String cena) {
        this.cena = cena;
    }
}
