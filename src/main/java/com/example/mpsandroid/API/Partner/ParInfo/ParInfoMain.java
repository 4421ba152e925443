/*
 * Typed ApiMain request body whose parameters are a ParInfoPrm holding the par text.
 */
package com.example.mpsandroid.API.Partner.ParInfo;

import com.example.mpsandroid.API.ApiMain;

public class ParInfoMain extends ApiMain<ParInfoPrm> {
    public ParInfoMain(String token, String api, ParInfoPrm prm) {
        super(token, api, prm);
    }
}
