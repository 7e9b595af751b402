/*
 * OkHttp interceptor that copies each outgoing request with an Authorization header built from the
 * token given at construction; header replaces any earlier value of that name.
 */
package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds "Authorization: Bearer <api_token>" to every request.
 */
public final class TokenInterceptor implements Interceptor {
    public final String token;

    public TokenInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
