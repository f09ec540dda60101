/*
 * Unchecked exception; the no-argument form uses a fixed default message, and the others pass
 * their message and cause to RuntimeException.
 */
package com.baomidou.crab.core.u12b;

public class CrabException extends RuntimeException {

    public CrabException() {
        super("Crab Exception");
    }

    public CrabException(String message, Throwable cause) {
        super(message, cause);
    }

    public CrabException(String message) {
        super(message);
    }

}
