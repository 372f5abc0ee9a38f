/*
 * Builds the user agent text once and caches it in a static field. For example, on Linux it gives
 * "lordevo-api-sdk-java/v1.0(Linux/5.15/amd64;17)"; the separator is File.separator, so it changes
 * by platform.
 */
package ai.lordevo.util;

import ai.lordevo.constant.SdkConstant;

import java.io.File;

public class VersionUtils {

    private static final String PREFIX = "lordevo-api-sdk-java";

    private static String defaultAgent = null;

    public static String defaultAgent() {
        // Null means the text has not been built yet.
        if (defaultAgent == null) {
            defaultAgent = new StringBuilder().append(PREFIX)
                    .append(File.separator).append(SdkConstant.API_VERSION)
                    .append("(").append(System.getProperty("os.name")).append(File.separator)
                    .append(System.getProperty("os.version")).append(File.separator)
                    .append(System.getProperty("os.arch")).append(";")
                    .append(System.getProperty("java.version")).append(")")
                    .toString();
        }
        // API_VERSION is a compile-time constant, so reading it while SdkConstant is still being
        // initialized still yields its value.
        return defaultAgent;
    }
}
