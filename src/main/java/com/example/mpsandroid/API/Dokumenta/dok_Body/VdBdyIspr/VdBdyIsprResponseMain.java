/*
 * Reply whose ret is a single item, typed the same as a VdBdyUnos result.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr;

import com.example.mpsandroid.API.ApiResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosResponseRet;

public class VdBdyIsprResponseMain extends ApiResponseMain<VdBdyUnosResponseRet> {
}
