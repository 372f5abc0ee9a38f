/*
 * Sends signed JSON POST requests to one fixed URL and turns the reply into an ApiResponse.
 * doRequest validates the request, builds headers carrying a fresh nonce, a millisecond timestamp
 * and an HMAC Authorization value, posts the whole ApiRequest as the JSON body, and parses the
 * reply. One HttpClient is built in the constructor from the pool settings and is reused by every
 * call. A failed check, a result that is not a success, or a body that cannot be parsed each ends
 * in SdkClientException.
 */
package ai.lordevo;

import ai.lordevo.common.Credential;
import ai.lordevo.constant.HttpConstant;
import ai.lordevo.constant.SdkConstant;
import ai.lordevo.exception.SdkClientException;
import ai.lordevo.http.HttpClient;
import ai.lordevo.http.HttpPoolConfig;
import ai.lordevo.model.ApiRequest;
import ai.lordevo.model.ApiRequestHeaders;
import ai.lordevo.model.ApiResponse;
import ai.lordevo.util.SignatureUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.UUID;

/**
 * ApiClient：接口请求的Client客户端
 */
public class ApiClient {

    /**
     * API接口请求路径
     */
    private String url;
    /**
     * 安全认证凭据
     */
    private Credential credential;
    /**
     * HttpClient客户端
     */
    private HttpClient httpClient;

    /**
     * 构造一个新的ApiClient客户端对象
     *
     * @param url        - API接口请求路径
     * @param credential - 安全认证凭据
     */
    public ApiClient(String url, Credential credential) {
        // A builder with no setters called supplies the default pool settings.
        this(url, credential, new HttpPoolConfig.Builder().build());
    }

    /**
     * 构造一个新的ApiClient客户端对象
     *
     * @param url            - API接口请求路径
     * @param credential     - 安全认证凭据
     * @param httpPoolConfig - HttpClient配置
     */
    public ApiClient(String url, Credential credential, HttpPoolConfig httpPoolConfig) {
        // The url is not checked here; a null or empty url is only rejected when doRequest runs.
        this.url = url;
        this.credential = credential;
        // The arguments are positional, so they must stay in the order that HttpClient's
        // constructor declares.
        this.httpClient = new HttpClient(
                httpPoolConfig.getMaxPerRoute(),
                httpPoolConfig.getMaxTotal(),
                httpPoolConfig.getUser(),
                httpPoolConfig.getPassword(),
                httpPoolConfig.getConnectionTimeout(),
                httpPoolConfig.getSocketTimeout(),
                httpPoolConfig.getMaxErrorRetry());
    }

    /**
     * 接口同步请求
     *
     * @param apiRequest
     * @return
     * @throws SdkClientException
     */
    public ApiResponse doRequest(ApiRequest apiRequest) throws SdkClientException {
        // Validation runs before signing, so a request missing uid, appId or router is never
        // signed or sent.
        checkRequest(apiRequest);
        // Headers are rebuilt on every call, so each request gets its own nonce and timestamp.
        ApiRequestHeaders apiRequestHeaders = buildHeaders(apiRequest);
        // The body is the full ApiRequest serialized by fastjson, including uid, appId and router,
        // which the signature also covers.
        HttpClient.Result result = httpClient.post(apiRequestHeaders.getHeaders(), url, JSON.toJSONString(apiRequest));
        // Any result whose isSuccess is false falls through to the exception below, which reports
        // its status code.
        if (result.isSuccess()) {
            try {
                return JSON.parseObject(result.getContent(), new TypeReference<ApiResponse>() {
                });
            } catch (Exception e) {
                // Only the parse error's message is carried into the SdkClientException.
                throw new SdkClientException(e.getMessage());
            }
        }
        throw new SdkClientException("sdk http request error, result code is not 200. result code = " + result.getStatusCode());
    }

    /**
     * 构造请求header对象
     * @param apiRequest
     * @return
     */
    private ApiRequestHeaders buildHeaders(ApiRequest apiRequest) {
        // The nonce and timestamp are computed once because the same values must go both into the
        // signature and into their own headers.
        String nonce = UUID.randomUUID().toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String authorization = SignatureUtil.signatureGenerate(apiRequest.getUid(), apiRequest.getAppId(), this.credential.getAccessKey(),
                this.credential.getSecretAccessKey(), apiRequest.getRouter(), timestamp, nonce);
        // Accept is plain JSON while Content-Type adds the UTF-8 charset.
        return new ApiRequestHeaders.Builder()
                .accept(HttpConstant.CONTENT_TYPE_JSON)
                .contentType(HttpConstant.CONTENT_TYPE_JSON_UTF8)
                .timestamp(timestamp)
                .expiredTime(SdkConstant.API_EXPIREDTIME)
                .nonce(nonce)
                .authorization(authorization)
                .build();
    }

    /**
     * check request parameter
     *
     * @param apiRequest
     * @throws SdkClientException
     */
    private void checkRequest(ApiRequest apiRequest) throws SdkClientException {
        // Checks run in order and stop at the first failing field, so only one problem is reported
        // per call; data is checked only for null.
        if (null == this.url || "".equals(this.url)) {
            throw new SdkClientException("[url] should not be null or empty.");
        }
        if (null == apiRequest.getAppId() || "".equals(apiRequest.getAppId())) {
            throw new SdkClientException("[appId] should not be null or empty.");
        }
        if (null == apiRequest.getUid() || "".equals(apiRequest.getUid())) {
            throw new SdkClientException("[uid] should not be null or empty.");
        }
        if (null == apiRequest.getRouter() || "".equals(apiRequest.getRouter())) {
            throw new SdkClientException("[router] should not be null or empty.");
        }
        if (null == apiRequest.getRequestId() || "".equals(apiRequest.getRequestId())) {
            throw new SdkClientException("[requestId] should not be null or empty.");
        }
        if (null == apiRequest.getData()) {
            throw new SdkClientException("[data] should not be null or empty.");
        }
    }

}
