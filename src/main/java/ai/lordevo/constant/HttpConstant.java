package ai.lordevo.constant;

/**
 * Header names and values used by ApiRequestHeaders; the names are sent as written, including the
 * lowercase timestamp and nonce.
 */
public class HttpConstant {

    /**
     * HTTP Header - Accept - application/json
     */
    public static final String HTTP_HEADER_ACCEPT = "Accept";
    /**
     * HTTP Header - Content-Type - application/json; charset=UTF-8
     */
    public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * HTTP Header - Accept/Content-Type value - application/json; charset=UTF-8
     */
    public static final String CONTENT_TYPE_JSON_UTF8 = "application/json; charset=UTF-8";
    /**
     * HTTP Header - Accept/Content-Type value - application/json
     */
    public static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * HTTP Header - timestamp - current time in milliseconds
     */
    public static final String HTTP_HEADER_TIMESTAMP = "timestamp";

    /**
     * HTTP Header - nonce
     */
    public static final String HTTP_HEADER_NONCE = "nonce";

    /**
     * HTTP Header - ExpiredTime - 60
     */
    public static final String HTTP_HEADER_EXPIREDTIME = "ExpiredTime";

    /**
     * HTTP Header - Authorization
     */
    public static final String HTTP_HEADERY_AUTHORIZATION = "Authorization";

}
