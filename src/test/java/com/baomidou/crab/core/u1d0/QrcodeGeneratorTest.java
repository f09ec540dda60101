/*
 * Renders QR images through DefaultQrcodeGenerator with various uee settings, decodes them with
 * ZXing and checks the text survives; pixel comparisons then show that finder styles, borders and
 * logos really change the image. decode is public and static so AlipayModuleTest can reuse it.
 */
package com.baomidou.crab.core.u1d0;

import com.baomidou.crab.core.bean.LogoResource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;

public class QrcodeGeneratorTest {

    private static final String CONTENT = "https://example.com/crab?订单=二维码";

    /**
     * Binarizes with HybridBinarizer and reads as UTF-8, so the non-ASCII characters in CONTENT
     * round-trip.
     */
    public static String decode(BufferedImage image) throws Exception {
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image))),
                Map.of(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }

    /**
     * Writes to memory and reads the bytes back, so tests check the written image rather than the
     * drawing in memory; a null logo selects the content-only call.
     */
    private static BufferedImage write(uee config, String content, BufferedImage logo) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        QrcodeGenerator generator = new DefaultQrcodeGenerator(config);
        (logo == null ? generator.content(content) : generator.content(content, logo)).writeToStream(out);
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * All pixels as ARGB ints, row by row, for exact image comparisons.
     */
    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void defaultSettingsWriteADecodableFile(@TempDir Path dir) throws Exception {
        File file = dir.resolve("qr.png").toFile();
        assertThat(DefaultQrcodeGenerator.DEFAULT.content(CONTENT).writeToFile(file.getPath())).isTrue();
        assertThat(decode(ImageIO.read(file))).isEqualTo(CONTENT);
    }

    @Test
    void solidAndDashedBorderLinesDecode() throws Exception {
        for (LineStyle style : LineStyle.values()) {
            assertThat(decode(write(new uee().setBorderWidth(4).setLineStyle(style), CONTENT, null))).isEqualTo(CONTENT);
        }
    }

    @Test
    void eachFinderStyleDecodesAndDrawsItsOwnPattern() throws Exception {
        List<int[]> drawn = new ArrayList<>();
        // Each style must decode and differ from every earlier style in at least one pixel; the
        // red centre colour keeps centre shapes from matching the dark modules.
        for (BorderPointType type : BorderPointType.values()) {
            BufferedImage image = write(new uee().setBorderPointType(type).setPointColor("#CC0000"), CONTENT, null);
            assertThat(decode(image)).as(type.name()).isEqualTo(CONTENT);
            for (int[] other : drawn) {
                assertThat(Arrays.equals(other, pixels(image))).as(type.name()).isFalse();
            }
            drawn.add(pixels(image));
        }
        // BorderPointType is expected to have eight values.
        assertThat(drawn).hasSize(8);
    }

    @Test
    void squareFindersMatchTheirModulesWhenTheFarQuietZoneIsAPixelWider() throws Exception {
        // 版本10 的 57 个模块在默认 250 像素中余下奇数像素，右侧与下侧静区多 1 像素
        String text = "x".repeat(100);
        uee config = new uee();
        BitMatrix matrix = new ue8().encode(text, BarcodeFormat.QR_CODE, config.getWidth(), config.getHeight(), config.getHints()).getMatrix();
        BufferedImage image = write(config, text, null);
        // Offset of the encoded matrix inside the written image, assuming it is centred; a pixel
        // whose low byte is below 128 counts as dark and must match the matrix bit.
        int offset = (image.getWidth() - matrix.getWidth()) / 2;
        int wrong = 0;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                wrong += ((image.getRGB(x + offset, y + offset) & 0xFF) < 128) == matrix.get(x, y) ? 0 : 1;
            }
        }
        // Any mismatch, such as a finder drawn one pixel off the module grid, fails here.
        assertThat(wrong).isZero();
    }

    @Test
    void rectangleAndCircleLogosDecodeAndCoverTheCentre() throws Exception {
        BufferedImage plain = write(new uee(), CONTENT, null);
        for (ShapeType shape : ShapeType.values()) {
            BufferedImage image = write(new uee().setLogoConfig(new LogoConfig().setShape(shape)), CONTENT, ImageIO.read(LogoResource.getLogoStream()));
            assertThat(decode(image)).as(shape.name()).isEqualTo(CONTENT);
            // A 40 × 40 block around the centre must differ from the logo-free image, proving the
            // logo was drawn there.
            int c = image.getWidth() / 2;
            assertThat(image.getRGB(c - 20, c - 20, 40, 40, null, 0, 40)).as(shape.name())
                    .isNotEqualTo(plain.getRGB(c - 20, c - 20, 40, 40, null, 0, 40));
        }
    }
}
