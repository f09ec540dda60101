/*
 * Builds QR code images per thread and writes them to a file or stream. content() encodes the text
 * using the config's size and hints, paints the module matrix, hands the three finder areas to a
 * style-specific painter, and wraps the result in a border. When a logo was stored, applyLogo then
 * draws it centred on the image. The finished image waits in a ThreadLocal Qrcode, so writeToFile
 * or writeToStream must follow on the same thread, and both clear that holder whether they succeed
 * or fail. The config object is shared by every thread that uses the same generator instance.
 */
package com.baomidou.crab.core.u1d0;

import com.baomidou.crab.core.u12b.CrabRuntimeException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Version;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class DefaultQrcodeGenerator implements QrcodeGenerator {
    /**
     * 默认实例对象
     */
    public static final DefaultQrcodeGenerator DEFAULT = new DefaultQrcodeGenerator();
    /**
     * 默认二维码信息
     */
    private static final ThreadLocal<Qrcode> qrcodeHolder = ThreadLocal.withInitial(Qrcode::new);
    /**
     * 二维码配置
     */
    private final uee config;

    /**
     * 二维码构造器
     */
    public DefaultQrcodeGenerator() {
        // Each generator built this way gets its own new uee rather than sharing one.
        this(new uee());
    }

    /**
     * 二维码构造器
     *
     * @param config 二维码配置
     */
    public DefaultQrcodeGenerator(uee config) {
        this.config = config;
    }

    @Override
    public uee getConfig() {
        return this.config;
    }

    /**
     * The logo comes from this thread's holder, and only the write methods clear it, so a logo
     * stored by an earlier content(content, logo) call is applied again until a write runs.
     */
    @Override
    public QrcodeGenerator content(String content) {
        // 二维码主体
        qrcodeHolder.get().setCodeImage(this.createCode(getConfig(), qrcodeHolder.get().getLogoImage(), content));
        // Returning this lets a write be chained; that write has to run on the same thread to find
        // the image.
        return this;
    }

    @Override
    public QrcodeGenerator content(String content, BufferedImage logo) {
        // logo图像
        qrcodeHolder.get().setLogoImage(logo);
        // The logo is stored first because content(String) reads it back from the holder when it
        // builds the image.
        return this.content(content);
    }

    @Override
    public boolean writeToFile(String file) throws IOException {
        try {
            // ImageIO.write returns false when it has no writer for QrcodeDefaults.FORMAT. It
            // throws IllegalArgumentException when content was never called on this thread,
            // because the code image is then null.
            return ImageIO.write(qrcodeHolder.get().getCodeImage(), QrcodeDefaults.FORMAT, new File(file));
        } finally {
            // Clearing in finally means a failed write also discards the image and logo, so the
            // next content call starts with a new Qrcode.
            qrcodeHolder.remove();
        }
    }

    @Override
    public boolean writeToStream(OutputStream stream) throws IOException {
        try {
            // Same contract as writeToFile; ImageIO writes to the stream but leaves it open.
            return ImageIO.write(qrcodeHolder.get().getCodeImage(), QrcodeDefaults.FORMAT, stream);
        } finally {
            qrcodeHolder.remove();
        }
    }

    /**
     * The steps run as encode, drawMatrix, addBorder and then applyLogo, so the logo is centred on
     * the padded, bordered image rather than on the bare matrix.
     */
    private BufferedImage createCode(uee config, BufferedImage logo, String content) {
        try {
            // 生成二维码图像
            BufferedImage qrCodeImage = this.addBorder(this.drawMatrix(new ue8().encode(content,
                            BarcodeFormat.QR_CODE, config.getWidth(), config.getHeight(), config.getHints()), config),
                    config.getBorderRoundRadius(), config.getBorderWidth(), config.getBorderColor(), config.getLineStyle(), config.getSpace(),
                    config.getPadding());
            if (null != logo) {
                // logo 不为空时将logo放到中心图像中
                this.applyLogo(qrCodeImage, logo, config.getLogoConfig());
            }
            return qrCodeImage;
        } catch (Exception e) {
            // A failure in the encoding, drawing or logo step, checked or unchecked, reaches the
            // caller as a CrabRuntimeException that wraps the cause.
            throw new CrabRuntimeException(e);
        }
    }

    /**
     * 给二维码图像添加中心logo
     *
     * @param qrCodeImage 二维码图像
     * @param logo        logo图像
     * @param logoStyle   图像样式
     */
    public void applyLogo(BufferedImage qrCodeImage, BufferedImage logo, LogoConfig logoStyle) {
        if (logo == null) {
            return;
        }
        // logo图像
        BufferedImage logoImage = logo;
        // logo区域相对二维码的比例
        int logoRatio = logoStyle.getRatio();
        // logo宽高
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // 二维码画logo区域
        float areaMaxLogoWidth = (qrCodeImage.getWidth() / (logoRatio * 1.0F));
        // Each side is capped on its own at the image side divided by the ratio. A 300x300 image
        // with ratio 5 gives a 60x60 limit, so a 100x80 logo is drawn at 60x60 and loses its
        // aspect ratio, while a 40x30 logo stays 40x30.
        float areaMaxLogoHeight = (qrCodeImage.getHeight() / (logoRatio * 1.0F));
        // 二维码中展示logo的最大占比
        float proportionLogoWidth = logoWidth > areaMaxLogoWidth ? areaMaxLogoWidth : logoWidth;
        float proportionLogoHeight = logoHeight > areaMaxLogoHeight ? areaMaxLogoHeight : logoHeight;
        // logo边框
        int proportionPadding = logoStyle.getPadding() * 2;
        int proportionBorder = logoStyle.getMargin() * 2;
        // The outer panel adds twice the padding and twice the margin to each logo side. With
        // padding 5 and margin 2, a 60-wide logo gives 74, and outX is (300 - 74) / 2 = 113.
        float proportionWidth = proportionLogoWidth + proportionPadding + proportionBorder;
        float proportionHeight = proportionLogoHeight + proportionPadding + proportionBorder;
        // logo边框左上坐标
        float outX = (qrCodeImage.getWidth() - proportionWidth) / 2.0F;
        float outY = (qrCodeImage.getHeight() - proportionHeight) / 2.0F;
        // logo边框
        RectangularShape outShape = null;
        if (logoStyle.isRectangle()) {
            // 矩形logo效果
            outShape = new RoundRectangle2D.Float(outX, outY, proportionWidth, proportionHeight, logoStyle.getPanelArcWidth(), logoStyle.getPanelArcHeight());
        } else if (logoStyle.isCircle()) {
            // 圆形log效果
            outShape = new Ellipse2D.Float(outX, outY, proportionWidth, proportionHeight);
        }
        // Only the rectangle and circle styles draw anything; any other style leaves the image
        // untouched. When both flags are true, the rectangle branch wins here and again below.
        if (null == outShape) return;
        // logo边框图形
        Graphics2D g = qrCodeImage.createGraphics();
        // 画出外边框
        g.setColor(getColor(logoStyle.getPanelColor()));
        // 抗锯齿
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Order matters: the outer panel is painted first, then the inner background, then the
        // logo, then the inner outline, each covering the one before where they overlap.
        g.fill(outShape);
        // logo 填充区域左上坐标
        float middleLogoX = outX + logoStyle.getMargin();
        float middleLogoY = outY + logoStyle.getMargin();
        RectangularShape middleLogoOutShape = null;
        if (logoStyle.isRectangle()) {
            middleLogoOutShape = new RoundRectangle2D.Float(middleLogoX, middleLogoY, proportionLogoWidth + proportionPadding, proportionLogoHeight + proportionPadding, logoStyle.getArcWidth(), logoStyle.getArcHeight());
        } else if (logoStyle.isCircle()) {
            // Passing the larger logo side as the corner makes roundImage clip with an ellipse,
            // which matches the circular frame.
            middleLogoOutShape = new Ellipse2D.Float(middleLogoX, middleLogoY, proportionLogoWidth + proportionPadding, proportionLogoHeight + proportionPadding);
            // 圆角处理logo
            logoImage = this.roundImage(logo, Math.max(logoWidth, logoHeight));
        }
        // logo 填充色
        g.setColor(getColor(logoStyle.getBackgroundColor()));
        // middleLogoOutShape is not null here, because it was chosen under the same conditions
        // that let outShape pass the check above.
        g.fill(middleLogoOutShape);
        // 画出logo
        float logoX = middleLogoX + (logoStyle.getPadding() + 1);
        // The logo starts one pixel further in than the padding, inside the inner panel that spans
        // the padding on each side.
        float logoY = middleLogoY + (logoStyle.getPadding() + 1);
        // The int casts truncate the float sizes (60.9 becomes 60) before smooth scaling.
        g.drawImage(logoImage.getScaledInstance((int) proportionLogoWidth, (int) proportionLogoHeight, Image.SCALE_SMOOTH), (int) logoX, (int) logoY, null);
        g.setStroke(new BasicStroke(logoStyle.getBorderSize()));
        // 画出logo填充区域的线框
        g.setColor(getColor(logoStyle.getBorderColor()));
        // 抗锯齿
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The outline is drawn last, with a stroke of borderSize centred on the inner panel's
        // edge.
        g.draw(middleLogoOutShape);
        g.dispose();
        // logo还有上面创建的图形容器都释放掉
        logo.flush();
        qrCodeImage.flush();
    }


    /**
     * 绘制矩阵元素
     *
     * @param qrCode 二维码
     * @param qrCodeConfig 二维码配置
     * @return 二维码主体
     */
    private BufferedImage drawMatrix(QrEncoding qrCode, uee qrCodeConfig) {
        // The image has exactly the matrix's pixel size. Finder bounds are counted in modules and
        // converted to pixels through finderLayout's module sizes.
        BitMatrix matrix = qrCode.getMatrix();
        // 获取版本
        Version version = qrCode.getCode().getVersion();
        // 生成的二维码图像尺寸
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 版本1的边长是21个模块，每升一个版本边长增加4个模块
        int sizeFactor = version.getVersionNumber() - 1;
        // For example, version 3 gives 2 * 4 + 21 = 29 modules per side.
        int dimension = sizeFactor * 4 + 21;
        int[] topLeftOnBit = matrix.getTopLeftOnBit();
        // 版本矩阵
        ueb finderLayout = new ueb(dimension, topLeftOnBit);
        // These module sizes turn the module offsets in uf3.POINT_BORDER into pixel bounds. Every
        // bound below starts from topLeftOnBit, the top-left set pixel of the matrix.
        int blockHeight = finderLayout.moduleHeight(height);
        int blockWidth = finderLayout.moduleWidth(width);
        // 左上角坐标
        int topLeftStartX = topLeftOnBit[0] + blockWidth * uf3.POINT_BORDER.getStart();
        int topLeftEndX = topLeftOnBit[0] + blockWidth * uf3.POINT_BORDER.getEnd();
        int topLeftStartY = topLeftOnBit[1] + blockHeight * uf3.POINT_BORDER.getStart();
        int topLeftEndY = topLeftOnBit[1] + blockHeight * uf3.POINT_BORDER.getEnd();
        // 右上角坐标
        int topRightStartX = topLeftOnBit[0] + blockWidth * (dimension - uf3.POINT_BORDER.getEnd());
        // Right and bottom bounds are measured from the top-left quiet zone as well, since the
        // quiet zone on the far side may be a pixel wider.
        int topRightEndX = topLeftOnBit[0] + blockWidth * (dimension - uf3.POINT_BORDER.getStart());
        // 左下角坐标
        int bottomLeftStartY = topLeftOnBit[1] + blockHeight * (dimension - uf3.POINT_BORDER.getEnd());
        // The far ranges mirror the top-left span. A span of modules s to e becomes dimension - e
        // to dimension - s, so s 0, e 7 and dimension 21 give modules 14 to 21, both for top-right
        // X and for bottom-left Y.
        int bottomLeftEndY = topLeftOnBit[1] + blockHeight * (dimension - uf3.POINT_BORDER.getStart());
        // 绘制二维码图像
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // 生成二维码数据模块
        int onColor = this.getColor(qrCodeConfig.getForegroundColor()).getRGB();
        // An empty or null colour string falls back to white in getColor, so leaving both colours
        // unset gives an all-white body.
        int offColor = this.getColor(qrCodeConfig.getBackgroundColor()).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Three rectangles with exclusive ends are skipped: top-left, top-right (using the
                // top-left Y range) and bottom-left (using the top-left X range).
                if ((x >= topLeftStartX && x < topLeftEndX && y >= topLeftStartY && y < topLeftEndY)
                        || (x >= topRightStartX && x < topRightEndX && y >= topLeftStartY && y < topLeftEndY)
                        || (x >= topLeftStartX && x < topLeftEndX && y >= bottomLeftStartY && y < bottomLeftEndY)) {
                    // This loop never writes the skipped pixels, so they keep the zero (black)
                    // value of a new TYPE_INT_RGB image unless the painter below covers them.
                    continue;
                }
                image.setRGB(x, y, matrix.get(x, y) ? onColor : offColor);
            }
        }
        // 记录三个定位点区域
        finderLayout.recordFinderAreas(topLeftStartX, topLeftEndX, topLeftStartY, topLeftEndY, topRightStartX, topRightEndX, bottomLeftStartY, bottomLeftEndY);
        // 内部R点
        Color pointBorderColor = this.getColor(qrCodeConfig.getPointBorderColor());
        Color pointColor = this.getColor(qrCodeConfig.getPointColor());
        // The style constant picks the concrete painter in PointEncoderDispatcher; a null style
        // fails there in the switch.
        BorderPointType borderPointType = qrCodeConfig.getBorderPointType();
        // R点编码
        BorderPainter encoder = new PointEncoderDispatcher();
        // The off color of the data modules is passed as the background around the finder rings.
        encoder.draw(image, borderPointType, finderLayout, new Color(offColor), pointBorderColor, pointColor);
        // The returned image has no alpha channel; addBorder later copies it into an ARGB image.
        return image;
    }

}
