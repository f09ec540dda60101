package com.baomidou.crab.core.u1d0;

/**
 * 二维码边框样式
 */
public enum LineStyle {
    /**
     * 连续线条
     */
    SOLID,
    /**
     * 连续虚线
     */
    DASHED
}
