/*
 * Carries seventeen text values, with a no-argument constructor, an all-values constructor and one
 * getter/setter pair per value. A caller can fill an instance in one call, or build it empty and
 * set values one at a time. Nothing is computed, checked or converted: whatever String goes in,
 * null or empty included, comes back unchanged from the matching getter.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos;

public class VdBdyUnosParams {

    /**
     * Every value is kept as a String, so any parsing of numbers or dates must happen in the code
     * that builds or reads an instance; a field that is never set stays null.
     */
    private String vd, dokid, oid, datum, sifra, tarifa, stopa, por_jm, por_kol, cena, rabprc, rabizn, osnovica, porez, pcena, isp_jm, info;

    /**
     * Leaves all seventeen fields null until the setters are called.
     */
    public VdBdyUnosParams(){}

    /**
     * Parameters follow the field declaration order, vd first and info last. Because every
     * parameter is a String, swapping two arguments still compiles and silently stores each value
     * under the other's name.
     */
    public VdBdyUnosParams(String vd, String dokid, String oid, String datum, String sifra, String tarifa, String stopa, String por_jm, String por_kol, String cena, String rabprc, String rabizn, String osnovica, String porez, String pcena, String isp_jm, String info) {
        this.vd = vd;
        this.dokid = dokid;
        this.oid = oid;
        this.datum = datum;
        this.sifra = sifra;
        this.tarifa = tarifa;
        this.stopa = stopa;
        this.por_jm = por_jm;
        this.por_kol = por_kol;
        this.cena = cena;
        this.rabprc = rabprc;
        this.rabizn = rabizn;
        this.osnovica = osnovica;
        this.porez = porez;
        this.pcena = pcena;
        this.isp_jm = isp_jm;
        this.info = info;
    }

    /**
     * Accessor names copy the field names, underscores included, as in getPor_jm for por_jm and
     * setIsp_jm for isp_jm.
     */
    public String getVd() {
        return vd;
    }

    public void setVd(String vd) {
        this.vd = vd;
    }

    public String getDokid() {
        return dokid;
    }

    public void setDokid(String dokid) {
        this.dokid = dokid;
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

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    public String getStopa() {
        return stopa;
    }

    public void setStopa(String stopa) {
        this.stopa = stopa;
    }

    public String getPor_jm() {
        return por_jm;
    }

    public void setPor_jm(String por_jm) {
        this.por_jm = por_jm;
    }

    public String getPor_kol() {
        return por_kol;
    }

    public void setPor_kol(String por_kol) {
        this.por_kol = por_kol;
    }

    public String getCena() {
        return cena;
    }

    public void setCena(String cena) {
        this.cena = cena;
    }

    public String getRabprc() {
        return rabprc;
    }

    public void setRabprc(String rabprc) {
        this.rabprc = rabprc;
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

    public String getPorez() {
        return porez;
    }

    public void setPorez(String porez) {
        this.porez = porez;
    }

    public String getPcena() {
        return pcena;
    }

    public void setPcena(String pcena) {
        this.pcena = pcena;
    }

    public String getIsp_jm() {
        return isp_jm;
    }

    public void setIsp_jm(String isp_jm) {
        this.isp_jm = isp_jm;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Like every setter here, this overwrites the stored value with no check, so a later call
     * replaces an earlier one and passing null clears it.
     */
    public void setInfo(String info) {
        this.info = info;
    }
}
