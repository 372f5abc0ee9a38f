/*
 * Lists HTTP request methods as plain enum constants.
 */
package ai.lordevo.enums;

public enum HttpMethod {
    /**
     * HTTP Methods.
     */
    DELETE,
    GET,
    HEAD,
    POST,
    PUT,
    OPTIONS
}
