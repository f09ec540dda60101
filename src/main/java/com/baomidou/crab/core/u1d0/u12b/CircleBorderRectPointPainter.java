/*
 * Arcs 7 and 5 make both border edges circles; arc 0 leaves the centre unrounded.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * C_BORDER_R_POINT：圆形外框，方形中心点
 */
public class CircleBorderRectPointPainter extends FinderPainter {

    public CircleBorderRectPointPainter() {
        super(7, 5, 0);
    }
}
