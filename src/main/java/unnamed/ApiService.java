/*
 * Declares Retrofit calls against paths relative to the client's base URL. Each returns the raw
 * response body as a Flowable, except postForResult, which returns a Call converted to
 * ResponseResult. The api argument is substituted into "{api}", so a relative path such as an
 * ApiConfig constant goes there. JSON posts carry fixed Content-Type and Machine-Type headers plus
 * caller-supplied token, user-agent, version and model headers. Multipart posts send file parts,
 * with extra values in the query string.
 */
package unnamed;

import com.ax.common.bean.ResponseResult;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * API服务接口
 * 定义应用程序与后端通信的RESTful API接口
 * 包含各种HTTP请求方法：POST、GET等
 */
public interface ApiService {

    @POST("{api}")
    @Headers({
            "Content-Length: <calculated when request is sent>",
            "Content-Type: application/json",
            "Machine-Type: Android"
    })
    Flowable<ResponseBody> postRequest(@Path("api") String api,
                        @Body RequestBody body,
                        @Header("Machine-Token") String machineToken,
                        @Header("User-Agent") String userAgent,
                        @Header("version") String version,
                        @Header("mobileModel") String mobileModel);

    @GET
    @Streaming
    Flowable<ResponseBody> fetchUrl(@Url String url, @Header("User-Agent") String userAgent);

    /**
     * Entries of params become query-string parameters, not multipart fields; each element of
     * parts is one form part.
     */
    @POST("{api}")
    @Multipart
    Flowable<ResponseBody> postMultipart(@Path("api") String api,
                          @Part List<MultipartBody.Part> parts,
                          @QueryMap Map<String, Object> params,
                          @Header("User-Agent") String userAgent);

    @POST("{api}")
    @Headers({
            "Content-Length: <calculated when request is sent>",
            "Content-Type: application/json",
            "Machine-Type: Android"
    })
    Flowable<ResponseBody> postJsonWithParams(@Path("api") String api,
                               @Body RequestBody body,
                               @QueryMap Map<String, Object> params,
                               @Header("Machine-Token") String machineToken,
                               @Header("User-Agent") String userAgent,
                               @Header("version") String version,
                               @Header("mobileModel") String mobileModel);
    /**
     * encoded = true inserts api unchanged, so slashes and any query text already in the path, as
     * in APPLY_DETAILS_URL, are sent literally instead of percent-encoded.
     */
    @POST("{api}")
    @Multipart
    Flowable<ResponseBody> postMultipartWithToken(@Path(value = "api", encoded = true) String api,
                                   @Part List<MultipartBody.Part> parts,
                                   @QueryMap Map<String, Object> params,
                                   @Header("token") String token,
                                   @Header("User-Agent") String userAgent);

    /**
     * Returns a Call rather than a Flowable, so the caller runs it with execute or enqueue. The
     * body becomes a ResponseResult only if the Retrofit instance has a converter for that type,
     * and no extra headers are added.
     */
    @POST("{api}")
    Call<ResponseResult> postForResult(@Path("api") String api, @Body RequestBody body, @QueryMap Map<String, Object> params);
}
