/*
 * Meta-annotation that turns on the Alipay module. Placing it on a configuration class imports
 * AlipayAutoConfiguration, and @Inherited lets subclasses of an annotated class carry it too.
 */
package com.baomidou.crab.core.annotations;

import com.baomidou.crab.core.alipay.configuration.AlipayAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@Inherited
@Import({AlipayAutoConfiguration.class})
public @interface EnableAlipay {

}
