/*
 * Carries nineteen text values, with a no-argument constructor, an all-values constructor and a
 * getter/setter pair for each value. Instances are plain holders: nothing is calculated, validated
 * or converted. Each getter returns exactly the String last given to the constructor or to its
 * setter, null included.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos;

public class VdBdyUnosResponseRet {
    /**
     * All nineteen values are Strings, so any figure or date among them must be parsed by the code
     * that reads it; the one-letter fields t and r are kept as named.
     */
    private String sel, rbroj, id, sifra, naziv, t, stopa, pjm, pkol, ijm, ikol, cena, r, rabizn, osnovica, pdv, pcena, info, oid;

    /**
     * Leaves every field null, so values arrive only through the setters.
     */
    public VdBdyUnosResponseRet(){}

    /**
     * Parameter order matches the field declaration order, sel first and oid last. With nineteen
     * String parameters, a misplaced argument still compiles and is stored under a neighbouring
     * name; for example, passing the value meant for stopa in sixth place would put it in t.
     */
    public VdBdyUnosResponseRet(String sel, String rbroj, String id, String sifra, String naziv, String t, String stopa, String pjm, String pkol, String ijm, String ikol, String cena, String r, String rabizn, String osnovica, String pdv, String pcena, String info, String oid) {
        this.sel = sel;
        this.rbroj = rbroj;
        this.id = id;
        this.sifra = sifra;
        this.naziv = naziv;
        this.t = t;
        this.stopa = stopa;
        this.pjm = pjm;
        this.pkol = pkol;
        this.ijm = ijm;
        this.ikol = ikol;
        this.cena = cena;
        this.r = r;
        this.rabizn = rabizn;
        this.osnovica = osnovica;
        this.pdv = pdv;
        this.pcena = pcena;
        this.info = info;
        this.oid = oid;
    }

    public String getSel() {
        return sel;
    }

    public void setSel(String sel) {
        this.sel = sel;
    }

    public String getRbroj() {
        return rbroj;
    }

    public void setRbroj(String rbroj) {
        this.rbroj = rbroj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    /**
     * The accessors for t and r are getT/setT and getR/setR, named directly after the fields.
     */
    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getStopa() {
        return stopa;
    }

    public void setStopa(String stopa) {
        this.stopa = stopa;
    }

    public String getPjm() {
        return pjm;
    }

    public void setPjm(String pjm) {
        this.pjm = pjm;
    }

    public String getPkol() {
        return pkol;
    }

    public void setPkol(String pkol) {
        this.pkol = pkol;
    }

    public String getIjm() {
        return ijm;
    }

    public void setIjm(String ijm) {
        this.ijm = ijm;
    }

    public String getIkol() {
        return ikol;
    }

    public void setIkol(String ikol) {
        this.ikol = ikol;
    }

    public String getCena() {
        return cena;
    }

    public void setCena(String cena) {
        this.cena = cena;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getRabizn() {
        return rabizn;
    }

    public void setRabizn(String rabizn) {
        this.rabizn = rabizn;
    }

    public String getOsnovica() {
        return osnovica;
    }

    public void setOsnovica(String osnovica) {
        this.osnovica = osnovica;
    }

    public String getPdv() {
        return pdv;
    }

    public void setPdv(String pdv) {
        this.pdv = pdv;
    }

    public String getPcena() {
        return pcena;
    }

    public void setPcena(String pcena) {
        this.pcena = pcena;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOid() {
        return oid;
    }

    /**
     * Like every setter here, this replaces the stored value unconditionally, so passing null
     * clears it.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }
}
