/*
 * Declares the book service's endpoints for Retrofit; each method returns an unstarted Call of the
 * raw JSON answer, which a caller runs with enqueue and an RtCallback, or with execute on its own
 * thread. Every endpoint takes medium_id as a query parameter.
 */
package com.melnonex.shugege.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The book API. Every answer is {"code", "msg", "data"}, which RtCallback unpacks.
 */
public interface Api {

    /**
     * page selects one page of the list; AppConfig.PAGE_NUMBER holds the paging rule.
     */
    @GET("users/read")
    Call<JsonObject> requestUsersRead(@Query("medium_id") int mediumId, @Query("page") int page);

    @GET("users/bookshelf")
    Call<JsonObject> requestUsersBookshelf(@Query("medium_id") int mediumId, @Query("page") int page);

    /**
     * Although this is a POST, both ids travel in the query string and the request has no body.
     */
    @POST("users/read/delete")
    Call<JsonObject> requestDeleteBook(@Query("medium_id") int mediumId, @Query("book_id") int bookId);

    @POST("users/bookshelf/delete")
    Call<JsonObject> requestDeleteBookshelf(@Query("medium_id") int mediumId, @Query("book_id") int bookId);

    @GET("books/classify")
    Call<JsonObject> requestClassify(@Query("medium_id") int mediumId, @Query("chan_id") int chanId);

    /**
     * An empty cateId or finish filters nothing.
     */
    @GET("books")
    Call<JsonObject> requestBooks(@Query("medium_id") int mediumId, @Query("page") int page, @Query("chan_id") int chanId,
                                  @Query("cate_id") String cateId, @Query("finish") String finish);

    /**
     * The body is a JSON object such as ApiRequest builds; the tests send mobile_no here, and
     * mobile_no with random_code to login.
     */
    @POST("sms/code")
    Call<JsonObject> requestSmsCode(@Query("medium_id") int mediumId, @Body RequestBody body);

    @POST("login")
    Call<JsonObject> requestLogin(@Query("medium_id") int mediumId, @Body RequestBody body);

    @POST("login/wechat")
    Call<JsonObject> requestWechatLogin(@Query("medium_id") int mediumId, @Body RequestBody body);

    @POST("pay/wechat")
    Call<JsonObject> requestWechatPay(@Query("medium_id") int mediumId, @Body RequestBody body);
}
