/*
 * Strategy for painting a point border onto an image: prepare is optional setup, createShape
 * supplies the outline, and draw paints it.
 */
package com.baomidou.crab.core.u1d0;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Logo边框绘制接口
 */
public interface BorderPainter {

    default void prepare(BorderPointType point) {
    }

    /**
     * The default ignores both arc sizes, so the shape has square corners unless overridden.
     */
    default Shape createShape(double x, double y, double width, double height, double arcWidth, double arcHeight) {
        return new Rectangle2D.Double(x, y, width, height);
    }

    void draw(BufferedImage image, BorderPointType point, ueb finderLayout, Color backgroundColor, Color pointBorderColor, Color pointColor);

}
