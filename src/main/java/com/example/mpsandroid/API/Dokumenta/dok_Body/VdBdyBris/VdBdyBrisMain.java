/*
 * Typed ApiMain request body whose parameters are VdBdyBrisParams; the caller supplies the token
 * and api name.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris;

import com.example.mpsandroid.API.ApiMain;

public class VdBdyBrisMain extends ApiMain<VdBdyBrisParams> {
    public VdBdyBrisMain(String token, String api, VdBdyBrisParams prm) {
        super(token, api, prm);
    }
}
