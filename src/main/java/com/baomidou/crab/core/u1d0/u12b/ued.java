/*
 * Outer and inner border edges are rounded (arcs 3 and 2); the centre is not.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * DR2_BORDER_R_POINT：内外边均为圆角的外框，方形中心点
 */
public class ued extends FinderPainter {

    public ued() {
        super(3, 2, 0);
    }
}
