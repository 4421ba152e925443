/*
 * Typed ApiMain request body whose parameters are UserInfoParams; the caller supplies the api
 * name.
 */
package com.example.mpsandroid.API.Korisnik.UserInfo;

import com.example.mpsandroid.API.ApiMain;

public class UserInfoMain extends ApiMain<UserInfoParams> {
    public UserInfoMain(String token, String api, UserInfoParams prm) {
        super(token, api, prm);
    }
}
