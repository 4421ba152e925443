/*
 * One entry of a ParRjInfo reply: an id and a naziv, both kept as strings as Gson reads them.
 */
package com.example.mpsandroid.API.Partner.ParRjInfo;

public class ParRjInfoResponseRet {
    private String id;
    private String naziv;

    public ParRjInfoResponseRet(String id, String naziv) {
        this.id = id;
        this.naziv = naziv;
    }

    public String getId() {
        return id;
    }

    public String getNaziv() {
        return naziv;
    }
}
