package com.example.mpsandroid.API;

/**
 * Body of every MpsApi.php request: the token, the api name and that api's parameters. Gson
 * writes the three fields as the keys token, api and prm.
 */
public class ApiMain<P> {
    private String token;
    private String api;
    private P prm;

    public ApiMain(String token, String api, P prm) {
        this.token = token;
        this.api = api;
        this.prm = prm;
    }
}
