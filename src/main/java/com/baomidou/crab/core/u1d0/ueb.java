/*
 * Records where the three finder patterns lie in a rendered QR image and derives the module size
 * in pixels from the image size, taking the quiet zone before the symbol to be as wide as the one
 * after it.
 */
package com.baomidou.crab.core.u1d0;

import java.awt.Rectangle;
import java.util.List;

import lombok.Getter;

/**
 * 三个定位点在图像中的位置（像素）
 */
public class ueb {

    /**
     * 每边模块数
     */
    private final int dimension;

    /**
     * 左上定位点的左上角，即静区之后第一个模块的坐标
     */
    private final int[] topLeftOnBit;

    /**
     * 左上、右上、左下三个定位点区域
     */
    @Getter
    private List<Rectangle> finderAreas;

    public ueb(int dimension, int[] topLeftOnBit) {
        this.dimension = dimension;
        this.topLeftOnBit = topLeftOnBit;
    }

    /**
     * 一个模块的像素高度
     */
    public int moduleHeight(int height) {
        // Example: height 250, first module at y 40 and 17 modules give (250 − 80) / 17 = 10
        // pixels; integer division drops any remainder.
        return (height - 2 * topLeftOnBit[1]) / dimension;
    }

    /**
     * 一个模块的像素宽度
     */
    public int moduleWidth(int width) {
        return (width - 2 * topLeftOnBit[0]) / dimension;
    }

    /**
     * 记录三个定位点区域，起点含、终点不含
     */
    public void recordFinderAreas(int topLeftStartX, int topLeftEndX, int topLeftStartY, int topLeftEndY,
                                  int topRightStartX, int topRightEndX, int bottomLeftStartY, int bottomLeftEndY) {
        // finderAreas stays null until this runs, so painters that iterate it need it called
        // first; List.of makes the list unmodifiable. The top-right area reuses the top-left y
        // range and the bottom-left area reuses its x range.
        this.finderAreas = List.of(
                new Rectangle(topLeftStartX, topLeftStartY, topLeftEndX - topLeftStartX, topLeftEndY - topLeftStartY),
                new Rectangle(topRightStartX, topLeftStartY, topRightEndX - topRightStartX, topLeftEndY - topLeftStartY),
                new Rectangle(topLeftStartX, bottomLeftStartY, topLeftEndX - topLeftStartX, bottomLeftEndY - bottomLeftStartY));
    }
}
