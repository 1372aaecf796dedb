/*
 * Holds the entry nested under InitResult's Patch key: the int Patch, the string Path and the int
 * Ver. The setters take parameters named patchCode, patchPath and patchVer but write those same
 * three fields, and the ints read as 0 when their keys are missing.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class PatchInfo extends BaseResponse {
    @SerializedName("Patch")
    int patch;
    @SerializedName("Path")
    String path;
    @SerializedName("Ver")
    int ver;

    public int getPatch() {
        return patch;
    }

    public void setPatch(int patchCode) {
        this.patch = patchCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String patchPath) {
        this.path = patchPath;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int patchVer) {
        this.ver = patchVer;
    }
}
