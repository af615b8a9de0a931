/*
 * Builds exception messages by joining a fixed prefix to the received tag.
 */
package unnamed;

/**
 * The message of a mapper's invalid-tag exception: the prefix ("The tag for x is invalid.
 * Received: ") and the tag received.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String invalidTagMessage(String prefix, Object tag) {
        // Plain concatenation: a null tag is written as "null", and tag 7 gives the prefix
        // followed by 7.
        return prefix + tag;
    }
}
