/*
 * VdBdyUnos reply; ret is the single new item, which is appended locally.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos;

import com.example.mpsandroid.API.ApiResponseMain;

public class VdBdyUnosResponseMain extends ApiResponseMain<VdBdyUnosResponseRet> {
}
