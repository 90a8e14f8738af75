package pdf417;

/**
 * Holds values set during decoding. The -1 defaults on segmentCount, fileSize, timestamp and
 * checksum mean not set.
 */
public final class PDF417ResultMetadata {

  private int segmentIndex;
  private String fileId;

  /**
   * Stays false unless setLastSegment is called, so it cannot tell "not last" apart from
   * "unknown".
   */
  private boolean lastSegment;
  /**
   * count of segments, -1 for unknown. Use {@link #isLastSegment()}
   */
  private int segmentCount = -1;
  private String sender;
  private String addressee;
  private String fileName;
  private long fileSize = -1;
  private long timestamp = -1;
  private int checksum = -1;
  private int[] optionalData;

  public boolean isLastSegment() {
    return lastSegment;
  }

  /**
   * Sets addressee name
   */
  public void setAddressee(String addressee) {
    this.addressee = addressee;
  }

  /**
   * Sets file checksum
   */
  public void setChecksum(int checksum) {
    this.checksum = checksum;
  }

  /**
   * Sets file ID
   */
  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  /**
   * Sets filename
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Sets file size
   */
  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  /**
   * Marks this segment as the last
   */
  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }

  /**
   * Optional data as array of numbers
   */
  public void setOptionalData(int[] optionalData) {
    // Stores the caller's array reference, so later changes to that array show through here.
    this.optionalData = optionalData;
  }

  /**
   * Sets segment count
   */
  public void setSegmentCount(int segmentCount) {
    this.segmentCount = segmentCount;
  }

  /**
   * Sets segment index
   */
  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

  /**
   * Sets sender name
   */
  public void setSender(String sender) {
    this.sender = sender;
  }

  /**
   * Sets timestamp
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

}
