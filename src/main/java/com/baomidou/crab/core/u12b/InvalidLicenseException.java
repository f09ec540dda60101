/*
 * Unchecked exception whose message always starts with a newline and "Invalid license", with any
 * given text appended after a comma.
 */
package com.baomidou.crab.core.u12b;

public class InvalidLicenseException extends RuntimeException {

    public InvalidLicenseException() {
        super("\nInvalid license");
    }

    public InvalidLicenseException(Throwable cause) {
        super("\nInvalid license", cause);
    }

    public InvalidLicenseException(String message) {
        super("\nInvalid license, " + message);
    }
}
