// Stand-in for the AppUpdater library's enum (no registry here serves the library).
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    JSON
}
