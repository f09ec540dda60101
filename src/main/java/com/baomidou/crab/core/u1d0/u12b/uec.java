/*
 * Only the outer border edge is rounded by 3 modules; the inner edge and centre are not.
 */
package com.baomidou.crab.core.u1d0.u12b;

/**
 * R2_BORDER_R_POINT：外边圆角的外框，方形中心点
 */
public class uec extends FinderPainter {

    public uec() {
        super(3, 0, 0);
    }
}
