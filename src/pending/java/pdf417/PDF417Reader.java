/*
 * Implements the ZXing Reader for PDF417. The detector finds candidate symbols, and each one is
 * decoded between four of its corner points, using codeword width bounds estimated from all eight
 * points. Both public decode overloads ask for a single symbol and return the first Result, with
 * the error-correction level and any extra metadata attached.
 */
package pdf417;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

public final class PDF417Reader implements Reader {

  /**
   * Locates and decodes a PDF417 code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if a PDF417 code cannot be found
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    return decode(image, null);
  }

  private static final Result[] EMPTY_RESULTS = new Result[0];
  
  @Override
  public Result decode(BinaryBitmap image,
                               Map hints)
      throws ChecksumException, FormatException, NotFoundException {
    Result[] result = decode(image, hints, false);
    // An empty result list, or a null first entry, is reported as NotFoundException instead of
    // returning null.
    if (result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  
  private static Result[] decode(BinaryBitmap image, Map hints, boolean multiple) throws ChecksumException, FormatException, NotFoundException {
    List<Result> results = new ArrayList<>();
    // multiple is false on every path through this class, so the detector is asked for one symbol.
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    for (ResultPoint[] points: detectorResult.getPoints()) {
      // Points 4 to 7 bound the symbol for decoding. Points 0 to 3 are used only in the width
      // estimates.
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(
        detectorResult.getBits(),
        points[4],
        points[5],
        points[6],
        points[7],
        minCodewordWidth(points),
        maxCodewordWidth(points));
      Result result = new Result(
        decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      // Extra metadata is attached only when the decoder supplied some. The cast expects getOther
      // to hold a PDF417ResultMetadata.
      PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(EMPTY_RESULTS);
  }

  /**
   * Takes the largest of four horizontal distances between paired points. The pairs 6-2 and 7-3
   * are scaled by 17/18 with integer math, so a distance of 36 counts as 34.
   */
  private static int maxCodewordWidth(ResultPoint[] p) {
    return Math.max(
        Math.max(codewordWidthDiff(p[0], p[4]), codewordWidthDiff(p[6], p[2]) * 17 / 18),
        Math.max(codewordWidthDiff(p[1], p[5]), codewordWidthDiff(p[7], p[3]) * 17 / 18));
  }

  private static int codewordWidthDiff(ResultPoint topPattern, ResultPoint bottomPattern) {
    if (topPattern == null || bottomPattern == null) return 0;
    return (int) Math.abs(topPattern.getX() - bottomPattern.getX());
  }

  /**
   * Takes the smallest of the same four distances, with the same 17/18 scaling on two of them.
   */
  private static int minCodewordWidth(ResultPoint[] p) {
    return Math.min(
        Math.min(codewordWidthOrMax(p[0], p[4]), codewordWidthOrMax(p[6], p[2]) * 17 / 18),
        Math.min(codewordWidthOrMax(p[1], p[5]), codewordWidthOrMax(p[7], p[3]) * 17 / 18));
  }

  private static int codewordWidthOrMax(ResultPoint topPattern, ResultPoint bottomPattern) {
    // A missing point gives Integer.MAX_VALUE, the opposite default to codewordWidthDiff, because
    // this value feeds a minimum.
    if (topPattern == null || bottomPattern == null) return Integer.MAX_VALUE;
    return (int) Math.abs(topPattern.getX() - bottomPattern.getX());
  }

}
