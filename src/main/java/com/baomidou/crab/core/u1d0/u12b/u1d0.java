/*
 * Only the outer border edge is rounded by 3 modules; arc 3 makes the centre a circle.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * R2_BORDER_C_POINT：外边圆角的外框，圆形中心点
 */
public class u1d0 extends FinderPainter {

    public u1d0() {
        super(3, 0, 3);
    }
}
