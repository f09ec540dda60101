/*
 * Holds the Alipay settings bound from crab.alipay.* through Spring Boot's relaxed binding, so
 * crab.alipay.merchant-private-key sets merchantPrivateKey; Lombok generates the accessors, and
 * sign type and charset keep RSA2 and UTF-8 unless set.
 */
package com.baomidou.crab.core.alipay.configuration;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 支付宝配置，绑定 crab.alipay.*
 */
@Data
@ConfigurationProperties(prefix = "crab.alipay")
public class AlipayProperties {

    private String appId;

    /**
     * 商户私钥（PKCS8，Base64）
     */
    private String merchantPrivateKey;

    /**
     * 支付宝公钥（Base64），校验网关应答与异步通知的签名
     */
    private String alipayPublicKey;

    /**
     * 支付结果异步通知地址，由 /alipay/notify 处理
     */
    private String notifyUrl;

    /**
     * 支付宝网关地址
     */
    private String gatewayUrl;

    private String signType = "RSA2";

    private String charset = "UTF-8";

}
