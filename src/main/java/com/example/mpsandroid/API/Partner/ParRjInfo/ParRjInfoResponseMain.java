/*
 * ParRjInfo reply; ret is an array of entries, possibly several.
 */
package com.example.mpsandroid.API.Partner.ParRjInfo;

import com.example.mpsandroid.API.ApiResponseMain;

public class ParRjInfoResponseMain extends ApiResponseMain<ParRjInfoResponseRet[]> {
}
