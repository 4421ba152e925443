/*
 * Reply whose ret is a single UserInfoResponseRet, not an array.
 */
package com.example.mpsandroid.API.Korisnik.UserInfo;

import com.example.mpsandroid.API.ApiResponseMain;

public class UserInfoResponseMain extends ApiResponseMain<UserInfoResponseRet> {
}
