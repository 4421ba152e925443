/*
 * Holds the same seven string fields as KlijentRet but adds a setter for each, so values can
 * change after construction or after Gson fills them.
 */
package com.example.mpsandroid.API.Korisnik.UserInfo;

public class UserInfoResponseRet {
    private String kli_sifra;
    private String kli_naziv;
    private String obj_sifra;
    private String obj_naziv;
    private String obj_katalog;
    private String kor_sifra;
    private String kor_naziv;

    /**
     * All seven parameters are String and bind by position, so an argument placed in the wrong
     * slot compiles and silently fills the wrong field.
     */
    public UserInfoResponseRet(String kli_sifra, String kli_naziv, String obj_sifra, String obj_naziv, String obj_katalog, String kor_sifra, String kor_naziv) {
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

    /**
     * Setters store any value as given, null or empty included, with no checks.
     */
    public void setKli_sifra(String kli_sifra) {
        this.kli_sifra = kli_sifra;
    }

    public String getKli_naziv() {
        return kli_naziv;
    }

    public void setKli_naziv(String kli_naziv) {
        this.kli_naziv = kli_naziv;
    }

    public String getObj_sifra() {
        return obj_sifra;
    }

    public void setObj_sifra(String obj_sifra) {
        this.obj_sifra = obj_sifra;
    }

    public String getObj_naziv() {
        return obj_naziv;
    }

    public void setObj_naziv(String obj_naziv) {
        this.obj_naziv = obj_naziv;
    }

    public String getObj_katalog() {
        return obj_katalog;
    }

    public void setObj_katalog(String obj_katalog) {
        this.obj_katalog = obj_katalog;
    }

    public String getKor_sifra() {
        return kor_sifra;
    }

    public void setKor_sifra(String kor_sifra) {
        this.kor_sifra = kor_sifra;
    }

    public String getKor_naziv() {
        return kor_naziv;
    }

    public void setKor_naziv(String kor_naziv) {
        this.kor_naziv = kor_naziv;
    }
}
