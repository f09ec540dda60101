/*
 * Encodes text into a QR symbol with ZXing and scales its module matrix into a pixel BitMatrix of
 * at least the requested size, returning both in a QrEncoding. The quiet zone only enters the
 * scale factor: each module becomes multiple × multiple pixels, and the symbol is centred in the
 * space left over.
 */
package com.baomidou.crab.core.u1d0;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

/**
 * 二维码编码器：保留 QRCode（版本等信息）与按尺寸放大后的 BitMatrix
 */
public class ue8 {

    /**
     * 默认静区宽度（模块）
     */
    private static final int QUIET_ZONE_SIZE = 4;

    /**
     * 编码二维码
     *
     * @param content 二维码内容
     * @param format  条码格式，只支持 QR_CODE
     * @param width   期望宽度，内容过多时取二维码所需的最小宽度
     * @param height  期望高度
     * @param hints   编码参数：纠错级别、字符集、静区
     * @return 二维码与其像素矩阵
     */
    public QrEncoding encode(String content, BarcodeFormat format, int width, int height,
                             Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Without hints the level is L and the quiet zone 4 modules; the level hint may be the
        // enum constant or its name such as "H", since it goes through toString and valueOf.
        ErrorCorrectionLevel level = ErrorCorrectionLevel.L;
        int quietZone = QUIET_ZONE_SIZE;
        if (hints != null && hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            level = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
        }
        if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
            quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }
        QRCode code = Encoder.encode(content, level, hints);
        ByteMatrix input = code.getMatrix();
        // Symbol size plus a quiet zone on each side, in modules; this is the smallest output that
        // still fits one pixel per module.
        int qrWidth = input.getWidth() + quietZone * 2;
        int qrHeight = input.getHeight() + quietZone * 2;
        // A requested size smaller than the symbol plus its quiet zone is widened to it, which
        // then gives multiple 1.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        // 每个模块放大为 multiple x multiple 像素，余下的像素平分到两侧
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Example: 25 modules, quiet zone 4 and width 201 give qrWidth 33, multiple 6 and left
        // padding (201 − 150) / 2 = 25, leaving 26 pixels on the right, so an odd remainder goes
        // to the right and bottom.
        int leftPadding = (outputWidth - input.getWidth() * multiple) / 2;
        int topPadding = (outputHeight - input.getHeight() * multiple) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        for (int y = 0; y < input.getHeight(); y++) {
            for (int x = 0; x < input.getWidth(); x++) {
                if (input.get(x, y) == 1) {
                    output.setRegion(leftPadding + x * multiple, topPadding + y * multiple, multiple, multiple);
                }
            }
        }
        return new QrEncoding(code, output);
    }
}
