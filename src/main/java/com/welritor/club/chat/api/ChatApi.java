package com.welritor.club.chat.api;

import com.google.gson.JsonObject;

import java.util.Map;

import unnamed.Body;
import unnamed.Call;
import unnamed.FieldMap;
import unnamed.FormUrlEncoded;
import unnamed.GET;
import unnamed.POST;
import unnamed.RequestBody;
import unnamed.ResponseBody;
import unnamed.Streaming;
import unnamed.Url;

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
