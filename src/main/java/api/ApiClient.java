/*
 * Any endpoint is reached by passing its path to one of these two methods. Callers build a string
 * map, which becomes form fields for post and query parameters for get, and then enqueue the
 * returned Call.
 */
package api;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The server's API as SuperFastMatkaApp.createApi proxies it: a form POST answering an object and a
 * GET with query parameters answering an array. Paths are relative to the base URL.
 */
public interface ApiClient {
    @FormUrlEncoded
    @POST
    Call<JsonObject> post(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<JsonArray> get(@Url String url, @QueryMap Map<String, String> params);
}
