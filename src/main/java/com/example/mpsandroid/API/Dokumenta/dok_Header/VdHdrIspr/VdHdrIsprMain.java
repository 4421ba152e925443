/*
 * Typed ApiMain request body whose parameters are VdHdrIsprParams; the caller supplies the token
 * and api name.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr;

import com.example.mpsandroid.API.ApiMain;

public class VdHdrIsprMain extends ApiMain<VdHdrIsprParams> {
    public VdHdrIsprMain(String token, String api, VdHdrIsprParams prm) {
        super(token, api, prm);
    }
}
