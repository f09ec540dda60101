/*
 * Declares the generator contract: set the content, then write the image to a file or stream, plus
 * default image helpers for implementations. getColor turns hex strings into colours. addBorder
 * pads and frames an image, using roundImage to clip its corners, and addMargin rebuilds a bit
 * matrix around its set bits. The helpers work only on their arguments and keep no state.
 */
package com.baomidou.crab.core.u1d0;

import com.google.zxing.common.BitMatrix;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 二维码生成器
 */
public interface QrcodeGenerator {
    /**
     * 获取二维码配置
     *
     * @return 二维码配置
     */
    uee getConfig();

    /**
     * 设置二维码内容
     *
     * @param content 二维码内容
     * @return this
     */
    QrcodeGenerator content(String content);

    /**
     * 设置二维码内容和logo
     *
     * @param content 二维码内容
     * @param logo    logo图像
     * @return this
     */
    QrcodeGenerator content(String content, BufferedImage logo);

    /**
     * 生成二维码到文件中
     *
     * @param file 文件路径
     * @return true:生成成功 false:生成失败
     * @throws IOException 生成文件异常
     */
    boolean writeToFile(String file) throws IOException;

    /**
     * 生成二维码到文件流中
     *
     * @param stream 文件流
     * @return true:生成成功 false:生成失败
     * @throws IOException 生成文件异常
     */
    boolean writeToStream(OutputStream stream) throws IOException;

    /**
     * 根据16进制颜色值获取Color
     *
     * @param hexColor 16进制颜色值
     * @return Color
     */
    default Color getColor(String hexColor) {
        // Null or empty input gives white rather than an error.
        Color color = Color.WHITE;
        if (null != hexColor && !"".equals(hexColor)) {
            if (hexColor.startsWith("#")) {
                // The startsWith guard ensures the single '#' removed is the leading one.
                hexColor = hexColor.replaceFirst("#", "");
            }
            // The text is parsed in base 16, and Color keeps only the low 24 bits with full alpha,
            // so "#FF0000" gives red and alpha digits in eight-digit values are ignored. Non-hex
            // text, or a value above 7FFFFFFF, throws NumberFormatException.
            color = new Color(Integer.parseInt(hexColor, 16));
        }
        return color;
    }

    /**
     * 给bitMatrix添加白色边距
     *
     * @param bitMatrix 二维码数据
     * @param margin    边距
     * @return 二维码数据
     */
    default BitMatrix addMargin(BitMatrix bitMatrix, int margin) {
        // 按内容区域裁剪后重新留出边距
        int rate = 2;
        // The rectangle holds the left, top, width and height of the set bits. It is null for a
        // matrix with no set bits, and rec[2] then throws NullPointerException.
        int[] rec = bitMatrix.getEnclosingRectangle();
        // Content at (4,4) with size 21 and margin 2 gives a 25x25 result. Cell (2,2) reads source
        // (2 + 4 - 2, 2 + 4 - 2) = (4,4), so the content starts at the margin.
        int resWidth = rec[2] + rate * margin;
        int resHeight = rec[3] + rate * margin;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        int startX = rec[0];
        int startY = rec[1];
        for (int i = margin; i < resWidth - margin; i++) {
            for (int j = margin; j < resHeight - margin; j++) {
                if (bitMatrix.get(i + startX - margin, j + startY - margin)) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 绘制二维码边框
     *
     * @param qrCodeImage       二维码图像
     * @param borderRoundRadius 圆角
     * @param borderWidth       线条宽度
     * @param lineColor         线条颜色
     * @param lineStyle         线条样式
     * @param space             间隙
     * @param padding           边距
     * @return 二维码图像
     */
    default BufferedImage addBorder(BufferedImage qrCodeImage, int borderRoundRadius, int borderWidth, String lineColor, LineStyle lineStyle, int space, int padding){
        int inWidth = qrCodeImage.getWidth();
        int inHeight = qrCodeImage.getHeight();
        int outWidth = inWidth + padding * 2;
        int outHeight = inHeight + padding * 2;
        // A new ARGB image starts transparent, so pixels outside the rounded card stay
        // transparent. For example, 250x250 with padding 10 gives 270x270.
        BufferedImage qrCodeBorderImage = new BufferedImage(outWidth, outHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = qrCodeBorderImage.createGraphics();
        // 设置抗锯齿
        g2d.setComposite(AlphaComposite.Src);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(Color.WHITE);
        g2d.fill(new RoundRectangle2D.Float(0, 0, outWidth, outHeight, borderRoundRadius, borderRoundRadius));
        // SrcAtop draws only where the destination already has alpha, so the rounded white card
        // also clips the pasted QR image.
        g2d.setComposite(AlphaComposite.SrcAtop);
        // The QR is rounded with the same radius as the card and placed inside the padding.
        g2d.drawImage(roundImage(qrCodeImage, borderRoundRadius), padding, padding, null);
        if (borderWidth > 0) {
            BasicStroke stroke;
            // Any style other than SOLID, null included, gets a dashed stroke whose dash and gap
            // are both space pixels. A space of 0 makes BasicStroke throw
            // IllegalArgumentException.
            if (LineStyle.SOLID == lineStyle) {
                // 实线边框
                stroke = new BasicStroke(borderWidth);
            } else {
                // 虚线边框
                stroke = new BasicStroke(borderWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10.0f, new float[]{space, space}, 0.0f);
            }
            g2d.setColor(getColor(lineColor));
            g2d.setStroke(stroke);
            // The outline traces the QR area inside the padding, not the outer edge. The minus 1
            // keeps a one-pixel stroke on the image's last row and column.
            g2d.drawRoundRect(padding, padding, inWidth - 1, inHeight - 1, borderRoundRadius, borderRoundRadius);
        }
        g2d.dispose();
        qrCodeImage.flush();
        return qrCodeBorderImage;
    }

    /**
     * 为图像生成圆角
     *
     * @param image  需要生成圆角的图像
     * @param corner 圆角弧度
     * @return 新的图像
     */
    default BufferedImage roundImage(BufferedImage image, int corner) {
        int w = image.getWidth();
        int h = image.getHeight();
        RectangularShape shape;
        // A corner equal to the larger side selects an ellipse, which applyLogo relies on for
        // circular logos. A corner of 0 gives a plain rectangle that keeps every pixel.
        if (Math.max(w, h) == corner) {
            shape = new Ellipse2D.Float(0, 0, w, h);
        } else {
            shape = new RoundRectangle2D.Float(0, 0, w, h, corner, corner);
        }
        // Pixels outside the clip stay transparent in the new ARGB copy, and the source image is
        // flushed.
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bi.createGraphics();
        g2d.setClip(shape);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.drawImage(image, 0, 0, null);
        g2d.dispose();
        image.flush();
        return bi;
    }

}
