/*
 * Reply whose ret is a single VdHdrIsprResponseRet, not an array.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr;

import com.example.mpsandroid.API.ApiResponseMain;

public class VdHdrIsprResponseMain extends ApiResponseMain<VdHdrIsprResponseRet> {
}
