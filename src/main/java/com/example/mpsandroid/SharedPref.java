/*
 * Stores the login token and the signed-in user's profile in one private SharedPreferences file,
 * written with apply. Each load returns a fixed default for a missing key, and PrefClear empties
 * the whole file, which is how logout and session expiry reset the app.
 */
package com.example.mpsandroid;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    /**
     * Every method opens this same file, so all keys below share one store and PrefClear removes
     * all of them together.
     */
    private static final String PREFERENCE_NAME = "mps_android";

    private static final String PREF_TOKEN = "pref_token";
    private static final String PREF_KORISNIK_SIFRA = "pref_korisnik_sifra";
    private static final String PREF_KORISNIK_NAZIV = "pref_korisnik_naziv";
    private static final String PREF_KLIJENT_SIFRA = "pref_klijent_sifra";
    private static final String PREF_KLIJENT_NAZIV = "pref_klijent_naziv";
    private static final String PREF_OBJEKAT_SIFRA = "pref_objekat_sifra";
    private static final String PREF_OBJEKAT_NAZIV = "pref_objekat_naziv";
    private static final String PREF_OBJEKAT_KATALOG = "pref_objekat_katalog";
    private static final String PREF_EXPIRE = "pref_expire";

    public static void SaveToken(Context mContext, String token){
        final SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_TOKEN,token);
        editor.apply();
    }

    public static String LoadToken(Context mContext) {
        final SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A missing token comes back as the four-letter text "null", so callers must compare
        // against that string rather than check for a null reference.
        return preferences.getString(PREF_TOKEN, "null");
    }

    public static void RemoveToken(Context mContext) {
        final SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(PREF_TOKEN);
        editor.apply();
    }

    /**
     * Writes all eight values in one editor and one apply, so readers in this process see them
     * together. expire is unboxed for putLong, so passing null throws a NullPointerException
     * before anything is written.
     */
    public static void SaveUser(Context mContext, String korisnikSifra, String korisnikNaziv, String klijentSifra, String klijentNaziv
    , String objekatSifra, String objekatNaziv, String objekatKatalog, Long expire){
        final SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_KORISNIK_SIFRA,korisnikSifra);
        editor.putString(PREF_KORISNIK_NAZIV,korisnikNaziv);
        editor.putString(PREF_KLIJENT_SIFRA,klijentSifra);
        editor.putString(PREF_KLIJENT_NAZIV,klijentNaziv);
        editor.putString(PREF_OBJEKAT_SIFRA,objekatSifra);
        editor.putString(PREF_OBJEKAT_NAZIV,objekatNaziv);
        editor.putString(PREF_OBJEKAT_KATALOG, objekatKatalog);
        editor.putLong(PREF_EXPIRE, expire);
        editor.apply();

    }

    /**
     * Takes the raw key string; MainActivity passes the same literal text as the constants above,
     * so renaming a constant also means changing those callers.
     */
    public static String LoadUser(Context mContext, String strPref) {
        final SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(strPref, "");
    }

    public static Long LoadExpire(Context mContext, String strPref) {
        final SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A missing key returns 0, so an expiry never saved reads as 0.
        return preferences.getLong(strPref, 0L);
    }

    public static void PrefClear(Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in the file, token and profile alike, not just the user fields.
        editor.clear();
        editor.apply();
    }

}
