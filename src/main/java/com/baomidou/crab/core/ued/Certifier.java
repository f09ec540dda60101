/*
 * Checks the licensing settings in order when constructed: a blank crab.grant fails first, then a
 * license that is blank both in crab.license and in the classpath file, and any remaining case
 * ends in the final throw. Each failure throws InvalidLicenseException, so construction never
 * returns an instance.
 */
package com.baomidou.crab.core.ued;

import com.baomidou.crab.core.bean.CrabConstants;
import com.baomidou.crab.core.starter.CrabProperties;
import com.baomidou.crab.core.u12b.InvalidLicenseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.util.StringUtils;

/**
 * 授权校验，启动时由 CrabAutoConfiguration 创建；校验不通过时抛出 InvalidLicenseException，启动中止。
 * 校验授权所用的公钥属于产品所有者，不在本源码中，因此任何授权都无法通过校验。
 */
public class Certifier {

    public Certifier(CrabProperties properties) {
        if (!StringUtils.hasText(properties.getGrant())) {
            throw new InvalidLicenseException("crab.grant is not set");
        }
        // The property takes precedence; the file is read only when the property is blank.
        String license = properties.getLicense();
        if (!StringUtils.hasText(license)) {
            license = readLicenseFile();
        }
        if (!StringUtils.hasText(license)) {
            throw new InvalidLicenseException("crab.license is not set and " + CrabConstants.LICENSE_FILE
                    + " is not on the classpath");
        }
        throw new InvalidLicenseException("the license cannot be verified: this build holds no license verification key");
    }

    /**
     * 读取 classpath 下的授权文件，不存在时返回 null
     */
    private static String readLicenseFile() {
        // getResourceAsStream gives null for a missing resource, passed on as null here; a read
        // failure is rethrown as InvalidLicenseException, so startup stops there too.
        try (InputStream in = Certifier.class.getClassLoader().getResourceAsStream(CrabConstants.LICENSE_FILE)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new InvalidLicenseException(e);
        }
    }
}
