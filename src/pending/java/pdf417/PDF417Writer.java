/*
 * Implements the ZXing Writer for PDF417. encode checks the format and copies optional hints into
 * the encoder and into local margin and error-correction settings. encodeLowLevel then builds the
 * barcode, turns it when its shape disagrees with the requested size, picks the largest whole
 * scale that fits, and copies it into a BitMatrix with a margin on all sides.
 */
package pdf417;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

public final class PDF417Writer implements Writer {

  /**
   * default white space (margin) around the code
   */
  private static final int WHITE_SPACE = 30;

  /**
   * default error correction level
   */
  private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

  /**
   * Encode the contents to PDF417 byte matrix
   *
   * @param contents    The contents to encode
   * @param format      The barcode format {@link BarcodeFormat#PDF_417}
   * @param width       The preferred width in pixels (positive)
   * @param height      The preferred height in pixels (positive)
   * @param hints       The hints map that control compact mode, compaction mode,
   *                    margin, error-correction level and character set.
   * @return the encoded bit matrix
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();

    int margin = WHITE_SPACE;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values are read through toString, so both Boolean.TRUE and the string true enable
        // compact mode.
        encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }

      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }

      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }

      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // Margin and error-correction hints accept any value whose text parses as an int. Other
        // text throws NumberFormatException.
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }

      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }

      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setEncoding(charset);
      }
    }

    return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  private static BitMatrix encodeLowLevel(PDF417 encoder, String contents, int errorCorrectionLevel,
                                                     int width, int height, int margin) {

    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);

    // Scale 1 across and 4 down gives each barcode row four pixels of height. This copy is used to
    // judge the shape and as the fallback output.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

    boolean autoRotate = false;
    if (height > width) {
      autoRotate = true;
    }

    boolean rotated = false;
    // Rotate when the requested orientation and the barcode's shape disagree: a request taller
    // than wide with a barcode wider than tall, or the reverse.
    if (autoRotate ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotateArray(originalScale);
      rotated = true;
    }

    // Whole-pixel scale per axis. For example, width 500 over 120 columns gives 4 and height 200
    // over 60 rows gives 3, so scale is 3.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;

    int scale = Math.min(scaleX, scaleY);

    // The encoder regenerates the matrix at the chosen scale without rotation, so it is rotated
    // again here. At scale 1 or 0, the 1x4 copy is used, so the output can exceed the requested
    // size.
    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotateArray(scaledMatrix);
      }
      return bytesToBitMatrix(scaledMatrix, margin);
    }
    return bytesToBitMatrix(originalScale, margin);
  }

  /**
   * Rotates the array 90 degrees
   */
  private static byte[][] rotateArray(byte[][] bitarray) {
    // Cell (ii, jj) moves to (jj, rows-1-ii), a clockwise quarter turn. A 2x3 array becomes 3x2,
    // and its top-left cell ends up top-right.
    byte[][] temp = new byte[bitarray[0].length][bitarray.length];
    for (int ii = 0; ii < bitarray.length; ii++) {
      int inverseii = bitarray.length - ii - 1;
      for (int jj = 0; jj < bitarray[0].length; jj++) {
        temp[jj][inverseii] = bitarray[ii][jj];
      }
    }
    return temp;
  }

  private static BitMatrix bytesToBitMatrix(byte[][] bytes, int margin) {
    int width = bytes[0].length;
    int height = bytes.length;
    // The margin is added on all four sides, so a 100x40 matrix with margin 30 gives a 160x100
    // output.
    BitMatrix output = new BitMatrix(width + margin * 2, height + margin * 2);

    output.clear();
    // Input rows are written bottom-up, flipping the image. With height 10 and margin 30, row 0
    // lands at y 39 and row 9 at y 30.
    for (int ii = 0, jj = output.getHeight() - margin - 1; ii < height; ii++, jj--) {
      byte[] bytesRow = bytes[ii];
      for (int jjOut = 0; jjOut < width; jjOut++) {
        if (bytesRow[jjOut] == 1) {
          output.set(jjOut + margin, jj);
        }
      }
    }

    return output;
  }

}
