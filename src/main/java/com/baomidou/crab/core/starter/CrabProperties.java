/*
 * Binds the crab.grant and crab.license configuration keys as strings through Lombok accessors.
 */
package com.baomidou.crab.core.starter;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "crab")
public class CrabProperties {

    private String grant;

    private String license;

}
