/*
 * Holds default sizes, colors as hex RGB strings and the output format name for QR rendering;
 * LogoConfig takes its initial field values from these.
 */
package com.baomidou.crab.core.u1d0;

public final class QrcodeDefaults {

    public static final int WIDTH = 250;
    public static final int HEIGHT = 250;

    public static final int ARC_WIDTH = 10;
    public static final int OFFSET_X = 0;
    public static final int OFFSET_Y = 0;
    public static final int OFFSET = 0;

    /**
     * LogoConfig starts its ratio at this value, 5.
     */
    public static final int LOGO_RATIO = 5;
    public static final String BORDER_COLOR = "#808080";
    public static final String FOREGROUND_COLOR = "#000000";
    public static final String BACKGROUND_COLOR = "#FFFFFF";
    public static final int PADDING = 5;
    public static final int BORDER_SIZE = 2;
    public static final int ARC_HEIGHT = 10;
    public static final int MARGIN = 5;
    /**
     * This value equals MARGIN but is a separate constant; LogoConfig's margin reads this one.
     */
    public static final int LOGO_MARGIN = 5;

    /**
     * LogoConfig uses this for both panel arc width and panel arc height, since no panel arc
     * height constant exists.
     */
    public static final int PANEL_ARC_WIDTH = 15;
    public static final String PANEL_BORDER_COLOR = "#808080";
    public static final String PANEL_COLOR = "#FFFFFF";
    public static final String PANEL_BACKGROUND_COLOR = "#FFFFFF";

    public static final String FORMAT = "PNG";

}
