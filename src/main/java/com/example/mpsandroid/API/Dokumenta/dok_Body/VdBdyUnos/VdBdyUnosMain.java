/*
 * Request body for VdBdyUnos, which TrebovanjePregled_body sends to add an item to a document.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos;

import com.example.mpsandroid.API.ApiMain;

public class VdBdyUnosMain extends ApiMain<VdBdyUnosParams> {
    public VdBdyUnosMain(String token, String api, VdBdyUnosParams prm) {
        super(token, api, prm);
    }
}
