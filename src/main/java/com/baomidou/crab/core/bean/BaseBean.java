/*
 * Serializable base for beans that can copy their properties into a new instance of another class.
 */
package com.baomidou.crab.core.bean;

import java.io.Serializable;

import com.baomidou.crab.core.u12b.CrabException;
import jodd.bean.BeanCopy;

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unchecked")
    public <T> T convert(Class<T> targetClass) {
        // The target class needs an accessible no-arg constructor. Any failure, including one
        // during the property copy, is wrapped in CrabException.
        try {
            Object target = targetClass.newInstance();
            BeanCopy.beans(this, target).copy();
            return (T) target;
        } catch (Exception e) {
            throw new CrabException("转换对象失败", e);
        }
    }
}
