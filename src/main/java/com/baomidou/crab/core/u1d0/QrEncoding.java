/*
 * Immutable holder pairing a ZXing QRCode with its BitMatrix, so both travel together through this
 * package.
 */
package com.baomidou.crab.core.u1d0;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.QRCode;

/**
 * The encoded qr is represented by BitMatrix and QRCode
 */
final class QrEncoding {

    private final QRCode code;
    private final BitMatrix matrix;

    /**
     * Both references are stored as given, without copying or null checks.
     */
    public QrEncoding(QRCode code, BitMatrix matrix) {
        this.code = code;
        this.matrix = matrix;
    }

    public QRCode getCode() {
        return code;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }
}
