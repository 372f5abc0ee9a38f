package ai.lordevo.exception;

/**
 * Thrown when a credential is invalid or a signature cannot be computed.
 */
public class SignatureException extends RuntimeException {

    /**
     * Unchecked, so Credential's constructor can throw it without declaring it.
     */
    public SignatureException(String message) {
        super(message);
    }

    public SignatureException(Throwable cause) {
        super(cause);
    }
}
