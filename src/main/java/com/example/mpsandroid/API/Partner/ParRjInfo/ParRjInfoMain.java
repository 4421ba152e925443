/*
 * Typed ApiMain request body whose parameters are a ParRjInfoPrm with id and par.
 */
package com.example.mpsandroid.API.Partner.ParRjInfo;

import com.example.mpsandroid.API.ApiMain;

public class ParRjInfoMain extends ApiMain<ParRjInfoPrm> {
    public ParRjInfoMain(String token, String api, ParRjInfoPrm prm) {
        super(token, api, prm);
    }
}
