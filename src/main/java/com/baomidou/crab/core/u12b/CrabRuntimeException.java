/*
 * Unchecked exception mirroring the four RuntimeException constructors; unlike CrabException, the
 * no-argument form leaves the message null.
 */
package com.baomidou.crab.core.u12b;

public class CrabRuntimeException extends RuntimeException {

    public CrabRuntimeException() {
    }

    public CrabRuntimeException(Throwable cause) {
        super(cause);
    }

    public CrabRuntimeException(String message) {
        super(message);
    }

    public CrabRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
