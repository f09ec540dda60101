package com.baomidou.crab.core.bean;

import com.baomidou.crab.core.u12b.CrabException;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * Tests SuperEntity.convert: matching properties are copied into a new instance of the target
 * class, and a target that cannot be instantiated, such as Integer, surfaces as a CrabException
 * whose cause is the InstantiationException.
 */
class BaseBeanTest {

    @Test
    void convertCopiesMatchingPropertiesIntoANewObject() {
        SuperEntity source = new SuperEntity().setId(42L);
        SuperEntity copy = source.convert(SuperEntity.class);
        assertThat(copy).isNotSameAs(source);
        assertThat(copy.getId()).isEqualTo(42L);
    }

    @Test
    void convertWrapsAFailureInCrabException() {
        assertThatThrownBy(() -> new SuperEntity().convert(Integer.class))
                .isInstanceOf(CrabException.class).hasMessage("转换对象失败").hasCauseInstanceOf(InstantiationException.class);
    }
}
