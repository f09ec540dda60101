/*
 * Enumerates the eight finder-area styles that PointEncoderDispatcher maps to separate painters.
 */
package com.baomidou.crab.core.u1d0;

/**
 * 二维码R点样式
 */
public enum BorderPointType {
    R_BORDER_R_POINT,
    R_BORDER_C_POINT,
    C_BORDER_R_POINT,
    C_BORDER_C_POINT,
    R2_BORDER_R_POINT,
    R2_BORDER_C_POINT,
    DR2_BORDER_R_POINT,
    DR2_BORDER_C_POINT,
}
