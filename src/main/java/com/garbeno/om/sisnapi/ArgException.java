package com.garbeno.om.sisnapi;

/**
 * An unchecked exception that is thrown when trying to use an {@link ArgSpec} object as the wrong type.  Also thrown when
 * decoding an {@link ArgSpec} object of an unsupported type.
 */
public class ArgException extends RuntimeException {

	/**
     * A null constructor.
     */
    private ArgException() {
        // Private, so every instance created from outside carries a message.
        super();
    }

    /**
     * Constructs an {@code ArgException} with a specified message.
     *
     * @param theString
     *   A string describing the exception.
     */
    public ArgException(final String theString) {
        super(theString);
    }

}
