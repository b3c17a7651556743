/*
 * Holds a download URL, a package name and a status.
 */
package com.ixtevan.edu.download;

public class ItemInfo {
    String url;
    String pkgName;
    int status;

    public ItemInfo(String url, String pkgName){
        this.url = url;
        this.pkgName = pkgName;
    }

}
