/*
 * Request body for the ArtInfo api, whose parameters are an ArtInfoPrm search text.
 */
package com.example.mpsandroid.API.Artikli.ArtInfo;

import com.example.mpsandroid.API.ApiMain;

public class ArtInfoMain extends ApiMain<ArtInfoPrm> {
    public ArtInfoMain(String token, String api, ArtInfoPrm prm) {
        super(token, api, prm);
    }
}
