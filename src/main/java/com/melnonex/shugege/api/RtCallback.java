package com.melnonex.shugege.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unpacks an answer {"code", "msg", "data"}: code 0 gives onRtResponse with data read as T, any
 * other code gives onRtFailure with msg, and so does a failed call.
 */
public abstract class RtCallback<T> implements Callback<JsonObject> {

    public abstract void onRtResponse(T data);

    public abstract void onRtFailure(String msg);

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (body == null) {
            onRtFailure(response.code() + " " + response.message());
        } else if (body.get("code").getAsInt() != 0) {
            onRtFailure(body.get("msg").getAsString());
        } else {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T data = new Gson().fromJson(body.get("data"), type);
            onRtResponse(data);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        onRtFailure(String.valueOf(t.getMessage()));
    }
}
