package com.baomidou.crab.core.u1d0;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Logo边框样式参数属性
 */
@Data
@Accessors(chain = true)
public class LogoConfig implements Serializable {

    /**
     * the proportion of the logo on a qrcode
     */
    private int ratio = QrcodeDefaults.LOGO_RATIO;

    /**
     * the width of the arcs
     */
    private int arcWidth = QrcodeDefaults.ARC_WIDTH;

    /**
     * the height of the arcs
     */
    private int arcHeight = QrcodeDefaults.ARC_HEIGHT;

    /**
     * the size of the border
     */
    private int borderSize = QrcodeDefaults.BORDER_SIZE;

    /**
     * padding
     */
    private int padding = QrcodeDefaults.PADDING;

    /**
     * the color of the border
     */
    private String borderColor = QrcodeDefaults.BORDER_COLOR;

    /**
     * the color of background
     */
    private String backgroundColor = QrcodeDefaults.BACKGROUND_COLOR;

    /**
     * margin
     */
    private int margin = QrcodeDefaults.LOGO_MARGIN;

    // ---- Panel ----
    private String panelColor = QrcodeDefaults.PANEL_COLOR;
    /**
     * Panel arcs default separately from the logo border arcs (15 versus 10).
     */
    private int panelArcWidth = QrcodeDefaults.PANEL_ARC_WIDTH;
    private int panelArcHeight = QrcodeDefaults.PANEL_ARC_WIDTH;

    // ---- Logo shape ----
    private ShapeType shape = ShapeType.RECTANGLE;

    /**
     * Final so subclasses cannot change how the shape is tested; both checks read the shape
     * through getShape().
     */
    public final boolean isRectangle() {
        return getShape() == ShapeType.RECTANGLE;
    }

    public final boolean isCircle() {
        return getShape() == ShapeType.CIRCLE;
    }

    /**
     * Written by hand to keep the "QrcodeConfig.LogoConfig" label; any new field must be added
     * here too or it will not appear in the output.
     */
    @Override
    public String toString() {
        return "QrcodeConfig.LogoConfig(ratio=" + getRatio() + ", arcWidth=" + getArcWidth() + ", arcHeight="
                + getArcHeight() + ", borderSize=" + getBorderSize() + ", padding=" + getPadding()
                + ", borderColor=" + getBorderColor() + ", backgroundColor=" + getBackgroundColor()
                + ", margin=" + getMargin() + ", panelColor=" + getPanelColor() + ", panelArcWidth="
                + getPanelArcWidth() + ", panelArcHeight=" + getPanelArcHeight() + ", shape=" + getShape() + ")";
    }

}
