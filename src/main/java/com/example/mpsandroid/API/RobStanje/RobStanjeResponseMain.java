/*
 * RobStanje reply; ret is an array of stock card rows.
 */
package com.example.mpsandroid.API.RobStanje;

import com.example.mpsandroid.API.ApiResponseMain;

public class RobStanjeResponseMain extends ApiResponseMain<RobStanjeResponseRet[]> {
}
