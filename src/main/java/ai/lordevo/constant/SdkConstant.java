/*
 * Shared SDK constants: signature separator, ExpiredTime header value, API version and the cached
 * user agent.
 */
package ai.lordevo.constant;

import ai.lordevo.util.VersionUtils;

public class SdkConstant {

    public static final String API_VERSION = "v1.0";

    public static final String API_EXPIREDTIME = "60";

    public static final String SIGNA_NUMBER = ".";

    public static final String DEFAULT_AGENT = VersionUtils.defaultAgent();
}
