/*
 * Builds fully auto-configured contexts and checks that each start fails at the licence check with
 * InvalidLicenseException, the message showing which check stopped it.
 */
package com.baomidou.crab.core.starter;

import com.baomidou.crab.core.u12b.InvalidLicenseException;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Configuration;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The starter is found through META-INF/spring.factories and stops every start at the licence check.
 */
class CrabAutoConfigurationTest {

    @Configuration
    @EnableAutoConfiguration
    static class Application {
    }

    /**
     * Each run builds a fresh context, and withPropertyValues returns a new runner, so properties
     * added for one run do not carry over.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(Application.class);

    @Test
    void startWithoutGrantOrLicenseFails() {
        runner.run(context -> assertThat(context).getFailure().getRootCause()
                .isInstanceOf(InvalidLicenseException.class).hasMessageContaining("crab.grant is not set"));
        runner.withPropertyValues("crab.grant=acme").run(context -> assertThat(context).getFailure().getRootCause()
                .isInstanceOf(InvalidLicenseException.class).hasMessageContaining("crab.license is not set"));
    }

    @Test
    void startWithGrantAndLicenseIsRefused() {
        // The license value only has to be non-blank to pass the earlier checks; the test asserts
        // the final refusal.
        runner.withPropertyValues("crab.grant=acme", "crab.license=c29tZSBsaWNlbnNl").run(context -> assertThat(context)
                .getFailure().getRootCause().isInstanceOf(InvalidLicenseException.class)
                .hasMessageContaining("cannot be verified"));
    }
}
