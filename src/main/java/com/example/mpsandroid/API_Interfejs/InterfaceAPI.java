/*
 * Declares the Retrofit endpoints the app calls: each method sends its argument as a POST body,
 * serialized by the converter set on the Retrofit instance, and returns a Call whose reply is
 * parsed into the given type. Login goes to MpsLogIn.php and every other method to MpsApi.php, so
 * with the same path and method those requests differ only by the body sent. The relative paths
 * resolve against the base URL of the Retrofit instance that creates this interface. A Call does
 * nothing until execute or enqueue runs it, and each Call runs once.
 */
package com.example.mpsandroid.API_Interfejs;

import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoMain;
import com.example.mpsandroid.API.Artikli.ArtInfo.ArtInfoResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy.VdBdyMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdy.VdBdyResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris.VdBdyBrisMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyBris.VdBdyBrisResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr.VdBdyIsprMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyIspr.VdBdyIsprResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosMain;
import com.example.mpsandroid.API.Dokumenta.dok_Body.VdBdyUnos.VdBdyUnosResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdr.DokumentResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris.VdHdrBrisMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrBris.VdHdrBrisResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr.VdHdrIsprMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrIspr.VdHdrIsprResponseMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos.VdHdrUnosMain;
import com.example.mpsandroid.API.Dokumenta.dok_Header.VdHdrUnos.VdHdrUnosResponseMain;
import com.example.mpsandroid.API.Korisnik.UserInfo.UserInfoMain;
import com.example.mpsandroid.API.Korisnik.UserInfo.UserInfoResponseMain;
import com.example.mpsandroid.API.Korisnik.UserLogin.User;
import com.example.mpsandroid.API.Partner.ParInfo.ParInfoMain;
import com.example.mpsandroid.API.Partner.ParInfo.ParInfoResponseMain;
import com.example.mpsandroid.API.Partner.ParRjInfo.ParRjInfoMain;
import com.example.mpsandroid.API.Partner.ParRjInfo.ParRjInfoResponseMain;
import com.example.mpsandroid.API.RobStanje.RobStanjeMain;
import com.example.mpsandroid.API.RobStanje.RobStanjeResponseMain;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * CheckLogin sends and receives the same User type: the request carries username, password and
 * imei, and that same class parses token, body, msg and desc from the reply.
 */
public interface InterfaceAPI {
                                                            // ----- Korisnik(USER API) -----
    @POST("MpsLogIn.php")
    Call<User> CheckLogin(@Body User user);

    /**
     * On an HTTP error status Retrofit still returns a Response, but its body() is null, so
     * callers must check isSuccessful before reading the parsed object.
     */
    @POST("MpsApi.php")
    Call<UserInfoResponseMain> GetFirma(@Body UserInfoMain userInfoMain);
                                                            // ----- Partner(API) -----
    @POST("MpsApi.php")
    Call<ParInfoResponseMain> GetParInfoResponse(@Body ParInfoMain parInfoMain);

    @POST("MpsApi.php")
    Call<ParRjInfoResponseMain> GetParRjInfo(@Body ParRjInfoMain parRjInfoMain);
                                                            // ----- Artikli(API)
    @POST("MpsApi.php")
    Call<ArtInfoResponseMain> GetArtInfo(@Body ArtInfoMain artInfoMain);
                                                            // ----- Dokumenta(API)
    @POST("MpsApi.php")
    Call<DokumentResponseMain> GetResponseDokument(@Body DokumentMain dokumentMain);

    /**
     * Each method pairs its own request type with its own response type, so passing the wrong body
     * type fails at compile time even though all of them share one path.
     */
    @POST("MpsApi.php")
    Call<VdHdrUnosResponseMain> GetVdHdrUnos(@Body VdHdrUnosMain vdhdrUnosMain);

    @POST("MpsApi.php")
    Call<VdHdrBrisResponseMain> GetDokumentBrisi(@Body VdHdrBrisMain vdHdrBrisMain);

    @POST("MpsApi.php")
    Call<VdHdrIsprResponseMain> GetDokumentIspravi(@Body VdHdrIsprMain vdHdrIsprMain);

    @POST("MpsApi.php")
    Call<VdBdyBrisResponseMain> GetStavkaBrisi(@Body VdBdyBrisMain vdBdyBrisMain);

    @POST("MpsApi.php")
    Call<VdBdyIsprResponseMain> GetStavkaIspravi(@Body VdBdyIsprMain vdBdyIsprMain);

    @POST("MpsApi.php")
    Call<VdBdyUnosResponseMain> GetStavkaUnos(@Body VdBdyUnosMain vdBdyUnosMain);

    @POST("MpsApi.php")
    Call<VdBdyResponseMain> GetDokumentStavke(@Body VdBdyMain vdBdyMain);

    @POST("MpsApi.php")
    Call<RobStanjeResponseMain> GetRobStanjeResponseMain(@Body RobStanjeMain robStanjeMain);
}
