/*
 * Opens the logo file from the classpath; the returned stream is null when the resource is absent.
 */
package com.baomidou.crab.core.bean;

import java.io.InputStream;

public class LogoResource {

    public static InputStream getLogoStream() {
        return LogoResource.class.getClassLoader().getResourceAsStream(CrabConstants.LOGO_FILE);
    }
}
