/*
 * Declares an empty class with no fields or methods.
 */
package com.example.mpsandroid.API.Korisnik.UserInfo;

public class UserInfoParams {
}
