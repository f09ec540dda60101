/*
 * Outer (arc 3) and inner (arc 2) border edges are rounded; arc 3 makes the centre a circle.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * DR2_BORDER_C_POINT：内外边均为圆角的外框，圆形中心点
 */
public class u12b extends FinderPainter {

    public u12b() {
        super(3, 2, 3);
    }
}
