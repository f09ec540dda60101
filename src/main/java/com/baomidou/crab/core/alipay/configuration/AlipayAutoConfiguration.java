/*
 * Spring configuration that switches on the Alipay module. It scans the service and web packages
 * so the service and controller become beans, binds AlipayProperties, and logs once when the class
 * is instantiated.
 */
package com.baomidou.crab.core.alipay.configuration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {"com.baomidou.crab.core.alipay.service", "com.baomidou.crab.core.alipay.web"})
@EnableConfigurationProperties(AlipayProperties.class)
public class AlipayAutoConfiguration {

    private static final Logger log = LoggerFactory.getLogger(AlipayAutoConfiguration.class);

    public AlipayAutoConfiguration() {
        log.info("Enable crab alipay module");
    }
}
