/*
 * Holds the parsed update-check result: update flag, download URL, version code, update type and
 * raw response JSON.
 */
package com.solvefen;

import common.net.BaseResponse;

import org.json.JSONObject;

public class UpdateInfo extends BaseResponse {
    boolean hasUpdate;
    String downloadUrl;
    int versionCode;
    int updateType;
    public JSONObject response;
}
