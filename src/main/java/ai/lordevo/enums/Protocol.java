package ai.lordevo.enums;

/**
 * Declared protocols; ApiClient takes the scheme from its url.
 */
public enum Protocol {
    /**
     * Http Protocol
     */
    HTTP,
    HTTPS
}
