/*
 * Collects string fields into a Gson JsonObject and turns them into a JSON request body for Api's
 * POST calls.
 */
package com.melnonex.shugege.util;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body from key-value pairs.
 */
public class ApiRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final JsonObject json = new JsonObject();

    /**
     * Returns this for chaining; a repeated key replaces the earlier value.
     */
    public ApiRequest add(String key, String value) {
        json.addProperty(key, value);
        return this;
    }

    public RequestBody build() {
        // Serialises the fields as they are now, so later adds reach only later builds.
        return RequestBody.create(JSON, json.toString());
    }
}
