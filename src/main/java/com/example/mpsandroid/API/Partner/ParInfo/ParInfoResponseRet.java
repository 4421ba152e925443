/*
 * One partner from a ParInfo reply. Every value stays a string, filled by Gson from the JSON keys
 * that match the field names.
 */
package com.example.mpsandroid.API.Partner.ParInfo;

public class ParInfoResponseRet {
    private String id;
    private String naziv;
    private String pib;
    /**
     * dug_ukupni and dug_valuta keep their underscores so that Gson maps them to JSON keys spelled
     * the same way.
     */
    private String dug_ukupni;
    private String dug_valuta;

    public ParInfoResponseRet(String id, String naziv, String pib, String dug_ukupni, String dug_valuta) {
        this.id = id;
        this.naziv = naziv;
        this.pib = pib;
        this.dug_ukupni = dug_ukupni;
        this.dug_valuta = dug_valuta;
    }

    public String getId() {
        return id;
    }

    public String getNaziv() {
        return naziv;
    }

    public String getPib() {
        return pib;
    }

    public String getDug_ukupni() {
        return dug_ukupni;
    }

    public String getDug_valuta() {
        return dug_valuta;
    }
}
