/*
 * Holds seven string fields of one record, set only through the seven-argument constructor or by
 * Gson from JSON, since the class has no setters; getters return them unchanged.
 */
package com.example.mpsandroid.API.Korisnik.UserInfo;

public class KlijentRet {
    private String kli_sifra;
    private String kli_naziv;
    private String obj_sifra;
    private String obj_naziv;
    private String obj_katalog;
    private String kor_sifra;
    private String kor_naziv;


    /**
     * This constructor ignores its argument, so every field stays null on an object built this
     * way.
     */
    public KlijentRet(String s) {
    }

    /**
     * Arguments bind by position, and all are String, so swapped values still compile.
     */
    public KlijentRet(String kli_sifra, String kli_naziv, String obj_sifra, String obj_naziv, String obj_katalog, String kor_sifra, String kor_naziv) {
        this.kli_sifra = kli_sifra;
        this.kli_naziv = kli_naziv;
        this.obj_sifra = obj_sifra;
        this.obj_naziv = obj_naziv;
        this.obj_katalog = obj_katalog;
        this.kor_sifra = kor_sifra;
        this.kor_naziv = kor_naziv;
    }

    public String getKli_sifra() {
        return kli_sifra;
    }

    public String getKli_naziv() {
        return kli_naziv;
    }

    public String getObj_sifra() {
        return obj_sifra;
    }

    public String getObj_naziv() {
        return obj_naziv;
    }

    public String getObj_katalog() {
        return obj_katalog;
    }

    public String getKor_sifra() {
        return kor_sifra;
    }

    public String getKor_naziv() {
        return kor_naziv;
    }
}
