/*
 * Border edges are not rounded; arc 3 equals the centre's side, making it a circle.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * R_BORDER_C_POINT：直角外框，圆形中心点
 */
public class uee extends FinderPainter {

    public uee() {
        super(0, 0, 3);
    }
}
