/*
 * Arcs 7, 5 and 3 equal each shape's side, so all three are circles.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * C_BORDER_C_POINT：圆形外框，圆形中心点
 */
public class CircleBorderCirclePointPainter extends FinderPainter {

    public CircleBorderCirclePointPainter() {
        super(7, 5, 3);
    }
}
