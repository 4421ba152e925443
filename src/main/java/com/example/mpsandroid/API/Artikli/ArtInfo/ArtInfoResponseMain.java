/*
 * ArtInfo reply; ret is an array of matching articles, possibly several.
 */
package com.example.mpsandroid.API.Artikli.ArtInfo;

import com.example.mpsandroid.API.ApiResponseMain;

public class ArtInfoResponseMain extends ApiResponseMain<ArtInfoResponseRet[]> {
}
