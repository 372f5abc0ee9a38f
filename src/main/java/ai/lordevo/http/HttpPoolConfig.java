/*
 * Immutable settings for the pooled HTTP client, copied from a Builder. The getters match the
 * seven HttpClient constructor parameters of the same names. Unset values default to 20
 * connections per route, 100 in total, a 5000 ms connect timeout, a 10000 ms read timeout, 3
 * retries and no user.
 */
package ai.lordevo.http;

/**
 * Settings of the HttpClient connection pool that ApiClient creates; build one with the Builder.
 */
public final class HttpPoolConfig {

    private final int maxPerRoute;
    private final int maxTotal;
    /**
     * HttpClient adds basic credentials only when user is non-null and non-empty, so the default
     * null sends no authentication and the password is then ignored.
     */
    private final String user;
    private final String password;
    /**
     * Both timeouts are in milliseconds and go into Apache RequestConfig, where 0 means wait
     * without limit.
     */
    private final int connectionTimeout;
    private final int socketTimeout;
    /**
     * HttpClient passes this to DefaultHttpRequestRetryHandler with sent-request retry off, so a
     * POST that was already fully sent is not retried.
     */
    private final int maxErrorRetry;

    /**
     * Private, so build is the only way to get an instance.
     */
    private HttpPoolConfig(Builder builder) {
        this.maxPerRoute = builder.maxPerRoute;
        this.maxTotal = builder.maxTotal;
        this.user = builder.user;
        this.password = builder.password;
        this.connectionTimeout = builder.connectionTimeout;
        this.socketTimeout = builder.socketTimeout;
        this.maxErrorRetry = builder.maxErrorRetry;
    }

    public int getMaxPerRoute() {
        return maxPerRoute;
    }

    public int getMaxTotal() {
        return maxTotal;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    /**
     * Each setter returns this for chaining; new Builder().socketTimeout(200).build() keeps the
     * other six defaults.
     */
    public static final class Builder {

        /**
         * 每个路由的最大连接数
         */
        private int maxPerRoute = 20;
        /**
         * 连接池的最大连接数
         */
        private int maxTotal = 100;
        /**
         * 认证用户名，为空时不设置认证
         */
        private String user;
        /**
         * 认证密码
         */
        private String password;
        /**
         * 连接超时时间，毫秒
         */
        private int connectionTimeout = 5000;
        /**
         * 读取超时时间，毫秒
         */
        private int socketTimeout = 10000;
        /**
         * 请求失败的最大重试次数
         */
        private int maxErrorRetry = 3;

        public Builder maxPerRoute(int maxPerRoute) {
            this.maxPerRoute = maxPerRoute;
            return this;
        }

        public Builder maxTotal(int maxTotal) {
            this.maxTotal = maxTotal;
            return this;
        }

        public Builder user(String user) {
            this.user = user;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder connectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder socketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public Builder maxErrorRetry(int maxErrorRetry) {
            this.maxErrorRetry = maxErrorRetry;
            return this;
        }

        /**
         * Copies the current values, so later calls on the same builder do not change configs it
         * already built.
         */
        public HttpPoolConfig build() {
            return new HttpPoolConfig(this);
        }
    }
}
