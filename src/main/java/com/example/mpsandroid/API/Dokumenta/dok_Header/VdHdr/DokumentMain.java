/*
 * Request body for the VdHdr api, which lists the document headers of one type.
 */
package com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr;

import com.example.mpsandroid.API.ApiMain;

public class DokumentMain extends ApiMain<DokumentParams> {
    public DokumentMain(String token, String api, DokumentParams prm) {
        super(token, api, prm);
    }
}
