/*
 * Typed ApiMain request body whose parameters are VdHdrUnosParams; the caller supplies the token
 * and api name.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos;

import com.example.mpsandroid.API.ApiMain;

public class VdHdrUnosMain extends ApiMain<VdHdrUnosParams> {
    public VdHdrUnosMain(String token, String api, VdHdrUnosParams prm) {
        super(token, api, prm);
    }
}
