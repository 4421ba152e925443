/*
 * Typed ApiMain request body whose parameters are VdBdyIsprParams; the caller supplies the token
 * and api name.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr;

import com.example.mpsandroid.API.ApiMain;

public class VdBdyIsprMain extends ApiMain<VdBdyIsprParams> {
    public VdBdyIsprMain(String token, String api, VdBdyIsprParams prm) {
        super(token, api, prm);
    }
}
