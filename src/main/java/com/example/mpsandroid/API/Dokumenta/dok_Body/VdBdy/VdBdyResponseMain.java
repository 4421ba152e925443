/*
 * VdBdy reply; ret is an array of items of the same type VdBdyUnos returns.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy;

import com.example.mpsandroid.API.ApiResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosResponseRet;

public class VdBdyResponseMain extends ApiResponseMain<VdBdyUnosResponseRet[]> {
}
