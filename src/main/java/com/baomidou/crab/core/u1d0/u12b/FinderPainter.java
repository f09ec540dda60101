/*
 * Repaints the three finder patterns of a rendered QR image inside the areas an ueb recorded, as
 * stacked fills: the whole area in background colour, the 7-module border, the 5-module gap in
 * background colour again, then the 3-module centre, each fill covering the middle of the one
 * before. Subclasses only pass the three arc sizes; pixel sizes come from ueb's module size and
 * the uf3 ranges.
 */
package com.baomidou.crab.core.u1d0.u12b;

import com.baomidou.crab.core.u1d0.BorderPainter;
import com.baomidou.crab.core.u1d0.BorderPointType;
import com.baomidou.crab.core.u1d0.ueb;
import com.baomidou.crab.core.u1d0.uf3;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

/**
 * 定位点绘制：在 ueb 记录的三个区域里画出外框与中心点；子类只给出圆角大小
 */
abstract class FinderPainter implements BorderPainter {

    /**
     * 外框外边、外框内边、中心点的圆角直径（单位为模块），0 为直角，等于边长时为圆
     */
    private final double outerArc;
    private final double innerArc;
    private final double pointArc;

    FinderPainter(double outerArc, double innerArc, double pointArc) {
        this.outerArc = outerArc;
        this.innerArc = innerArc;
        this.pointArc = pointArc;
    }

    /**
     * A positive arc gives a rounded rectangle using the pixel arcs from shape(); zero or less
     * falls back to BorderPainter's default shape.
     */
    @Override
    public Shape createShape(double x, double y, double width, double height, double arcWidth, double arcHeight) {
        if (arcWidth > 0) {
            return new RoundRectangle2D.Double(x, y, width, height, arcWidth, arcHeight);
        }
        return BorderPainter.super.createShape(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * @param backgroundColor  外框周围及外框与中心之间的颜色（数据模块的背景色）
     * @param pointBorderColor 外框颜色
     * @param pointColor       中心点颜色
     */
    @Override
    public void draw(BufferedImage image, BorderPointType point, ueb finderLayout, Color backgroundColor, Color pointBorderColor, Color pointColor) {
        int moduleWidth = finderLayout.moduleWidth(image.getWidth());
        int moduleHeight = finderLayout.moduleHeight(image.getHeight());
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Filling the area first overwrites whatever was drawn there before, so the styled pattern
        // starts from a plain background.
        for (Rectangle area : finderLayout.getFinderAreas()) {
            g.setColor(backgroundColor);
            g.fill(area);
            g.setColor(pointBorderColor);
            g.fill(shape(area, uf3.POINT_BORDER, moduleWidth, moduleHeight, outerArc));
            g.setColor(backgroundColor);
            g.fill(shape(area, uf3.POINT_SPACE, moduleWidth, moduleHeight, innerArc));
            g.setColor(pointColor);
            g.fill(shape(area, uf3.POINT_CENTER, moduleWidth, moduleHeight, pointArc));
        }
        g.dispose();
    }

    /**
     * Example: 10-pixel modules, POINT_SPACE (1 to 6) and arc 5 give a 50 × 50 shape 10 pixels in
     * from the area's corner with 50-pixel arcs, which is a circle.
     */
    private Shape shape(Rectangle area, uf3 range, int moduleWidth, int moduleHeight, double arc) {
        int modules = range.getEnd() - range.getStart();
        return createShape(area.x + moduleWidth * range.getStart(), area.y + moduleHeight * range.getStart(),
                moduleWidth * modules, moduleHeight * modules, moduleWidth * arc, moduleHeight * arc);
    }
}
