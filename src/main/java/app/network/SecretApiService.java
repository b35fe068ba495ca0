/*
 * Single POST endpoint that sends the value as the secret query parameter, with no body.
 */
package app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SecretApiService {

    @POST("/api/dn/lt")
    Call<ResponseBody> getSecret(@Query("secret") String secretValue);
}
