/*
 * Reply whose ret is read as a plain, untyped Object.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris;

import com.example.mpsandroid.API.ApiResponseMain;

public class VdBdyBrisResponseMain extends ApiResponseMain<Object> {
}
