/*
 * ParInfo reply; ret is an array of partners, possibly several.
 */
package com.example.mpsandroid.API.Partner.ParInfo;

import com.example.mpsandroid.API.ApiResponseMain;

public class ParInfoResponseMain extends ApiResponseMain<ParInfoResponseRet[]> {
}
