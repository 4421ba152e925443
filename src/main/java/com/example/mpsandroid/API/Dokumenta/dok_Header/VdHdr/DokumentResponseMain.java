/*
 * VdHdr reply; ret is an array of document headers.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr;

import com.example.mpsandroid.API.ApiResponseMain;

public class DokumentResponseMain extends ApiResponseMain<DokumentResponseRet[]> {
}
