/*
 * Reply whose ret is read as a plain, untyped Object.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris;

import com.example.mpsandroid.API.ApiResponseMain;

public class VdHdrBrisResponseMain extends ApiResponseMain<Object> {
}
