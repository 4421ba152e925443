/*
 * Holds one document item for the item list as twenty strings. TrebovanjePregled_body.NovaStavka
 * fills it from a server item plus the document id, and the values are stored exactly as given,
 * without any parsing or checking.
 */
package com.example.mpsandroid.klase.recycler;

/**
 * One item row of a document: the item fields of VdBdyUnosResponseRet, in its order, then the
 * document's dokid.
 */
public class RecyclerItemStavka {
    private String sel;
    private String rbroj;
    private String id;
    private String sifra;
    private String naziv;
    private String t;
    private String stopa;
    private String pjm;
    private String pkol;
    private String ijm;
    private String ikol;
    private String cena;
    private String r;
    private String rabizn;
    private String osnovica;
    private String pdv;
    private String pcena;
    private String info;
    private String oid;
    /**
     * The dokid is not part of the server item. It is added so that each row knows which document
     * it belongs to, and every row built on one screen carries that screen's dokid.
     */
    private String dokid;

    /**
     * The parameter order must follow the argument order in NovaStavka. Every parameter is a
     * String, so swapping two of them still compiles and silently shows the wrong values, for
     * example a price under the quantity.
     */
    public RecyclerItemStavka(String sel, String rbroj, String id, String sifra, String naziv, String t, String stopa, String pjm, String pkol, String ijm, String ikol, String cena, String r, String rabizn, String osnovica, String pdv, String pcena, String info, String oid, String dokid) {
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
        this.dokid = dokid;
    }

    public String getRbroj() {
        return rbroj;
    }

    public String getSifra() {
        return sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public String getStopa() {
        return stopa;
    }

    public String getPjm() {
        return pjm;
    }

    public String getPkol() {
        return pkol;
    }

    public String getCena() {
        return cena;
    }

    public String getRabizn() {
        return rabizn;
    }

    public String getPdv() {
        return pdv;
    }

    public String getPcena() {
        return pcena;
    }

    public String getInfo() {
        return info;
    }

    /**
     * This oid comes from the server item itself, not from the document header.
     */
    public String getOid() {
        return oid;
    }

    public String getDokid() {
        return dokid;
    }
}
