/*
 * Reply whose ret is a single VdHdrUnosResponseRet, not an array.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos;

import com.example.mpsandroid.API.ApiResponseMain;

public class VdHdrUnosResponseMain extends ApiResponseMain<VdHdrUnosResponseRet> {
}
