/*
 * Typed ApiMain request body whose parameters are VdHdrBrisPrm; the caller supplies the token and
 * api name.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris;

import com.example.mpsandroid.API.ApiMain;

public class VdHdrBrisMain extends ApiMain<VdHdrBrisPrm> {
    public VdHdrBrisMain(String token, String api, VdHdrBrisPrm prm) {
        super(token, api, prm);
    }
}
