/*
 * Holds the fixed file names for the logo image and the license file.
 */
package com.baomidou.crab.core.bean;

public interface CrabConstants {

    String LOGO_FILE = "logo.png";

    String LICENSE_FILE = "crab.lic";

}
