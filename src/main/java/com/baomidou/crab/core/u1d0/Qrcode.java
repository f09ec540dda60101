package com.baomidou.crab.core.u1d0;

import java.awt.image.BufferedImage;
import java.io.Serializable;

import lombok.Data;

/**
 * 二维码图像
 */
@Data
public class Qrcode implements Serializable {
    /**
     * 二维码主体图像
     */
    private BufferedImage codeImage;
    /**
     * 二维码logo图像
     */
    private BufferedImage logoImage;

}
