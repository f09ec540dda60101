/*
 * Module ranges inside a 7-module finder pattern, start inclusive and end exclusive, giving sizes
 * 7, 5 and 3.
 */
package com.baomidou.crab.core.u1d0;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 定位点内的模块范围（相对定位点左上角，单位为模块）
 */
@Getter
@AllArgsConstructor
public enum uf3 {
    /**
     * 外框
     */
    POINT_BORDER(0, 7),
    /**
     * 外框与中心之间的间隙
     */
    POINT_SPACE(1, 6),
    /**
     * 中心点
     */
    POINT_CENTER(2, 5);

    private final int start;

    private final int end;
}
