/*
 * Example host application: @SpringBootApplication turns on auto-configuration and scanning of
 * this package, @EnableAlipay adds the Alipay module, and example.properties supplies its
 * settings.
 */
package com.baomidou.crab.example;

import com.baomidou.crab.core.annotations.EnableAlipay;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.PropertySource;

/**
 * 示例应用：引入本库的宿主应用，开启支付宝模块；启动时先经过授权校验。
 * 启动：mvn spring-boot:run -Dspring-boot.run.useTestClasspath=true -Dstart-class=com.baomidou.crab.example.ExampleApplication
 */
@EnableAlipay
@SpringBootApplication
@PropertySource("classpath:example.properties")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
