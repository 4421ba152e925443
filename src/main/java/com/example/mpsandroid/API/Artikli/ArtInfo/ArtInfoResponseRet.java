/*
 * One article from an ArtInfo reply. Every value stays a string, filled by Gson from the JSON keys
 * that match the field names.
 */
package com.example.mpsandroid.API.Artikli.ArtInfo;

public class ArtInfoResponseRet {
    private String sifra;
    private String naziv;
    /**
     * Unit of measure. It is shown in parentheses after the name and sent twice among the
     * VdBdyUnos parameters.
     */
    private String jm;
    private String tarifa;
    private String stopa;
    /**
     * Price, passed unchanged into a new item's parameters.
     */
    private String cena;

    public ArtInfoResponseRet(String sifra, String naziv, String jm, String tarifa, String stopa, String cena) {
        this.sifra = sifra;
        this.naziv = naziv;
        this.jm = jm;
        this.tarifa = tarifa;
        this.stopa = stopa;
        this.cena = cena;
    }

    public String getSifra() {
        return sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public String getJm() {
        return jm;
    }

    public String getTarifa() {
        return tarifa;
    }

    public String getStopa() {
        return stopa;
    }

    public String getCena() {
        return cena;
    }
}
