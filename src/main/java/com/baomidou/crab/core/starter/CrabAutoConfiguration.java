/*
 * Spring configuration that binds crab-prefixed settings into CrabProperties and exposes a
 * Certifier bean built from them.
 */
package com.baomidou.crab.core.starter;

import com.baomidou.crab.core.ued.Certifier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(CrabProperties.class)
public class CrabAutoConfiguration {

    @Autowired
    private CrabProperties properties;

    @Bean
    public Certifier certification() {
        // Spring injects the field before bean methods run, so the certifier gets the bound
        // properties.
        return new Certifier(properties);
    }

}
