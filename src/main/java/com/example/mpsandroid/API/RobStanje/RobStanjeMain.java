/*
 * Request body for RobStanje, which Artikli sends with the sifra of one article.
 */
package com.example.mpsandroid.API.RobStanje;

import com.example.mpsandroid.API.ApiMain;

public class RobStanjeMain extends ApiMain<RobStanjePrm> {
    public RobStanjeMain(String token, String api, RobStanjePrm prm) {
        super(token, api, prm);
    }
}
