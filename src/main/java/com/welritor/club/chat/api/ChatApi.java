/*
 * Retrofit service for chat calls, used with the Retrofit built by BaseChatApi. The form POST, the
 * GET and the body POST all target the placeholder "unNecessaryParams", which HttpInterceptor
 * removes so the request goes to the base URL itself.
 */
package com.welritor.club.chat.api;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface ChatApi {

    @FormUrlEncoded
    @POST("unNecessaryParams")
    Call<JsonObject> sendPost(@FieldMap Map<String, String> params);

    @GET("unNecessaryParams")
    Call<JsonObject> sendGet();

    @POST("unNecessaryParams")
    Call<JsonObject> sendFile(@Body RequestBody requestBody);

    @Streaming
    @GET
    Call<ResponseBody> downFile(@Url String fileUrl);
}
