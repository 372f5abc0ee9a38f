package ai.lordevo.http;

import ai.lordevo.constant.SdkConstant;
import ai.lordevo.exception.SdkClientException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Pooled Apache HttpClient that ApiClient posts its requests with.
 */
public class HttpClient {

    /**
     * One client per instance; its pool reuses connections across posts.
     */
    private final CloseableHttpClient client;

    /**
     * 构造一个新的HttpClient对象
     *
     * @param maxPerRoute       - 每个路由的最大连接数
     * @param maxTotal          - 连接池的最大连接数
     * @param user              - 认证用户名，为空时不设置认证
     * @param password          - 认证密码
     * @param connectionTimeout - 连接超时时间，毫秒
     * @param socketTimeout     - 读取超时时间，毫秒
     * @param maxErrorRetry     - 请求失败的最大重试次数
     */
    public HttpClient(int maxPerRoute, int maxTotal, String user, String password, int connectionTimeout, int socketTimeout, int maxErrorRetry) {
        // maxTotal caps all open connections and maxPerRoute those to one host. With the defaults
        // 100 and 20, a client talking to a single host uses at most 20.
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
        connectionManager.setMaxTotal(maxTotal);
        connectionManager.setDefaultMaxPerRoute(maxPerRoute);
        // Both values are in milliseconds, and 0 means wait without limit. A read slower than
        // socketTimeout ends in an IOException, which post reports as SdkClientException.
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(connectionTimeout)
                .setSocketTimeout(socketTimeout)
                .build();
        // With false, a POST that was already fully sent is never retried, so the server cannot
        // get it twice. Timeouts and refused connections are not retried either.
        HttpClientBuilder builder = HttpClientBuilder.create()
                .setConnectionManager(connectionManager)
                .setDefaultRequestConfig(requestConfig)
                .setRetryHandler(new DefaultHttpRequestRetryHandler(maxErrorRetry, false))
                .setUserAgent(SdkConstant.DEFAULT_AGENT);
        // Basic credentials are set only for a non-empty user. They are offered to any host, and
        // only after it asks for them.
        if (user != null && !"".equals(user)) {
            CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
            credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(user, password));
            builder.setDefaultCredentialsProvider(credentialsProvider);
        }
        this.client = builder.build();
    }

    /**
     * Posts the body as UTF-8 with the given headers.
     *
     * @param headers - 请求header
     * @param url     - 请求路径
     * @param body    - 请求体
     * @return the status code and content of the answer
     * @throws SdkClientException when the request cannot be sent or its answer read
     */
    public Result post(Map<String, String> headers, String url, String body) throws SdkClientException {
        try {
            HttpPost httpPost = new HttpPost(url);
            // setHeader replaces an earlier value of the same name, so each key gives one header.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                httpPost.setHeader(header.getKey(), header.getValue());
            }
            // A Content-Type given in headers takes precedence over the text/plain type this
            // entity would add.
            httpPost.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
            // Closing the response after the body is read returns the connection to the pool.
            try (CloseableHttpResponse response = client.execute(httpPost)) {
                HttpEntity entity = response.getEntity();
                // An answer without a body gives null content, not an empty string.
                String content = entity == null ? null : EntityUtils.toString(entity, StandardCharsets.UTF_8);
                // Every status is returned here; only isSuccess tells 200 apart.
                return new Result(response.getStatusLine().getStatusCode(), content);
            }
        } catch (IOException | IllegalArgumentException e) {
            // A malformed url makes HttpPost throw IllegalArgumentException; it is reported like
            // an I/O failure.
            throw new SdkClientException("sdk http request error, " + e);
        }
    }

    public static class Result {

        private final int statusCode;
        private final String content;

        public Result(int statusCode, String content) {
            this.statusCode = statusCode;
            this.content = content;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getContent() {
            return content;
        }

        /**
         * Only exactly 200 counts; 201 or 204 gives false.
         */
        public boolean isSuccess() {
            return statusCode == HttpStatus.SC_OK;
        }
    }
}
