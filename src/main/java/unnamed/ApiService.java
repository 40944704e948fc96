package unnamed;

import com.ax.common.bean.ResponseResult;

import java.util.List;
import java.util.Map;

/**
 * API服务接口
 * 定义应用程序与后端通信的RESTful API接口
 * 包含各种HTTP请求方法：POST、GET等
 */
public interface ApiService {

    /**
     * The "{api}" placeholder and the "api" name on the parameter must stay identical, or the path
     * is not filled in.
     */
    @F70("{api}")
    @QF({
            "Content-Length: <calculated when request is sent>",
            "Content-Type: application/json",
            "Machine-Type: Android"
    })
    Dy<ui0> postRequest(@I80("api") String api,
                        @Y7 Sh0 body,
                        @IF("Machine-Token") String machineToken,
                        @IF("User-Agent") String userAgent,
                        @IF("version") String version,
                        @IF("mobileModel") String mobileModel);

    /**
     * Takes a whole URL rather than an api path.
     */
    @cE
    @fs0
    Dy<ui0> fetchUrl(@PA0 String url, @IF("User-Agent") String userAgent);

    @F70("{api}")
    @FX
    Dy<ui0> postMultipart(@I80("api") String api,
                          @F80 List<GX.c> parts,
                          @nf0 Map<String, Object> params,
                          @IF("User-Agent") String userAgent);

    @F70("{api}")
    @QF({
            "Content-Length: <calculated when request is sent>",
            "Content-Type: application/json",
            "Machine-Type: Android"
    })
    Dy<ui0> postJsonWithParams(@I80("api") String api,
                               @Y7 Sh0 body,
                               @nf0 Map<String, Object> params,
                               @IF("Machine-Token") String machineToken,
                               @IF("User-Agent") String userAgent,
                               @IF("version") String version,
                               @IF("mobileModel") String mobileModel);
    /**
     * Only this method flags api as encoded = true. Moving a path that carries a query string
     * between methods can change how it is sent.
     */
    @F70("{api}")
    @FX
    Dy<ui0> postMultipartWithToken(@I80(value = "api", encoded = true) String api,
                                   @F80 List<GX.c> parts,
                                   @nf0 Map<String, Object> params,
                                   @IF("token") String token,
                                   @IF("User-Agent") String userAgent);

    /**
     * Unlike the other methods, this returns e20 and sends no per-call headers such as User-Agent
     * or Machine-Token.
     */
    @F70("{api}")
    e20<ResponseResult> postForResult(@I80("api") String api, @Y7 Sh0 body, @nf0 Map<String, Object> params);
}
