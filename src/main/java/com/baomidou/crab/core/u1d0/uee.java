/*
 * Collects every setting used to render a QR image, with defaults from QrcodeDefaults: size, ZXing
 * hints, border, logo, colours and finder style. Lombok's chained setters let settings be built as
 * new uee().setBorderWidth(4).
 */
package com.baomidou.crab.core.u1d0;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 二维码配置
 */
@Data
@Accessors(chain = true)
public class uee implements Serializable {

    /**
     * 二维码宽高
     */
    private int width = QrcodeDefaults.WIDTH;
    private int height = QrcodeDefaults.HEIGHT;

    /**
     * ZXing 编码参数；H 级纠错使中心logo遮挡后仍可识别
     */
    private Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

    {
        // Runs for each new instance after the hints field is created, so every object gets its
        // own map with level H, UTF-8 and the default margin; setHints replaces the whole map,
        // defaults included.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
        hints.put(EncodeHintType.MARGIN, QrcodeDefaults.MARGIN);
    }

    // ---- 边框 ----
    /**
     * 边框圆角
     */
    private int borderRoundRadius = QrcodeDefaults.ARC_WIDTH;
    /**
     * 边框线条宽度，0 不画边框
     */
    private int borderWidth = QrcodeDefaults.BORDER_SIZE;
    private String borderColor = QrcodeDefaults.BORDER_COLOR;
    private LineStyle lineStyle = LineStyle.SOLID;
    /**
     * 虚线间隙
     */
    private int space = QrcodeDefaults.BORDER_SIZE;
    /**
     * 边框内边距
     */
    private int padding = QrcodeDefaults.PADDING;

    /**
     * logo样式
     */
    private LogoConfig logoConfig = new LogoConfig();

    // ---- 颜色 ----
    private String foregroundColor = QrcodeDefaults.FOREGROUND_COLOR;
    private String backgroundColor = QrcodeDefaults.BACKGROUND_COLOR;

    // ---- 定位点 ----
    /**
     * 定位点外框颜色
     */
    private String pointBorderColor = QrcodeDefaults.FOREGROUND_COLOR;
    /**
     * 定位点中心颜色
     */
    private String pointColor = QrcodeDefaults.FOREGROUND_COLOR;
    private BorderPointType borderPointType = BorderPointType.R_BORDER_R_POINT;

}
