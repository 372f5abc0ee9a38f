package ai.lordevo.exception;

/**
 * Thrown by ApiClient when a request is invalid, cannot be sent or gets no usable answer.
 */
public class SdkClientException extends Exception {

    /**
     * Carries only a message; HttpClient folds the underlying cause into this text.
     */
    public SdkClientException(String message) {
        super(message);
    }
}
