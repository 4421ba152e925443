/*
 * Request body for the VdBdy api, which loads the items of one document.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy;

import com.example.mpsandroid.API.ApiMain;

public class VdBdyMain extends ApiMain<VdBdyParams> {
    public VdBdyMain(String token, String api, VdBdyParams prm) {
        super(token, api, prm);
    }
}
