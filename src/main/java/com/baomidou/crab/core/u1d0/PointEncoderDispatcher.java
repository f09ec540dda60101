/*
 * Picks the painter for a finder-area style and forwards the drawing call to it unchanged. Each of
 * the eight BorderPointType constants has its own case, and a new painter instance is created on
 * every call, so the dispatcher keeps no state between calls.
 */
package com.baomidou.crab.core.u1d0;

import com.baomidou.crab.core.u1d0.u12b.CircleBorderCirclePointPainter;
import com.baomidou.crab.core.u1d0.u12b.CircleBorderRectPointPainter;
import com.baomidou.crab.core.u1d0.u12b.u113;
import com.baomidou.crab.core.u1d0.u12b.u12b;
import com.baomidou.crab.core.u1d0.u12b.u1d0;
import com.baomidou.crab.core.u1d0.u12b.uec;
import com.baomidou.crab.core.u1d0.u12b.ued;

import java.awt.Color;
import java.awt.image.BufferedImage;

public final class PointEncoderDispatcher implements BorderPainter {
    @Override
    public void draw(BufferedImage image, BorderPointType pointType, ueb finderLayout,
                  Color backgroundColor, Color pointBorderColor, Color pointColor) {
        BorderPainter encoder;
        // Switching on a null pointType throws NullPointerException before any case is tested.
        // Only a constant without a case here reaches the default branch.
        switch (pointType) {
            case R_BORDER_R_POINT:
                encoder = new u113();
                break;
            case R_BORDER_C_POINT:
                encoder = new com.baomidou.crab.core.u1d0.u12b.uee();
                break;
            case C_BORDER_R_POINT:
                encoder = new CircleBorderRectPointPainter();
                break;
            case C_BORDER_C_POINT:
                encoder = new CircleBorderCirclePointPainter();
                break;
            case R2_BORDER_R_POINT:
                encoder = new uec();
                break;
            case R2_BORDER_C_POINT:
                encoder = new u1d0();
                break;
            case DR2_BORDER_R_POINT:
                encoder = new ued();
                break;
            case DR2_BORDER_C_POINT:
                encoder = new u12b();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + pointType);
        }
        // Every argument, pointType included, is passed through as is, so the chosen painter sees
        // the same image and finder layout the caller built.
        encoder.draw(image, pointType, finderLayout, backgroundColor, pointBorderColor, pointColor);
    }
}
