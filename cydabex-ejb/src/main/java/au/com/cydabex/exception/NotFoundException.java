package au.com.cydabex.exception;

/**
 * Thrown by the searches when no record matches the criteria.
 */
public class NotFoundException extends Exception {

    /**
     * The message is passed unchanged to Exception as the detail message.
     */
    public NotFoundException(String message) {
        super(message);
    }
}
