/*
 * Arc 0 for all three shapes, so none of them is rounded.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * R_BORDER_R_POINT：直角外框，方形中心点
 */
public class u113 extends FinderPainter {

    public u113() {
        super(0, 0, 0);
    }
}
