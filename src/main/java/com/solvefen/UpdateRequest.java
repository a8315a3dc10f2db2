/*
 * Holds the update-check JSON and its owning manager for the base request class. getJson returns
 * that JSON as given, and getTag returns the inherited tag field.
 */
package com.solvefen;

import common.net.BaseRequest;

import org.json.JSONObject;

public final class UpdateRequest extends BaseRequest {
    /*final fields*/
    final UpdateManager owner;
    private JSONObject json;

    public UpdateRequest(UpdateManager owner, JSONObject appinfo) {
        super(null);
        this.owner = owner;
        this.json = appinfo;
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final JSONObject getJson() {
        return json;
    }

}
