package api;

import java.util.Map;

import k6.j_2;
import k6.o_2;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import y7.b_2;

/**
 * The server's API as SuperFastMatkaApp.createApi proxies it: a form POST answering an object and a
 * GET with query parameters answering an array. Paths are relative to the base URL.
 */
public interface ApiClient {
    @FormUrlEncoded
    @POST
    b_2<o_2> post(@Url String url, @FieldMap Map<String, String> params);

    @GET
    b_2<j_2> get(@Url String url, @QueryMap Map<String, String> params);
}
