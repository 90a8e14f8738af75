package clipboard;

import android.content.ClipData;

/**
 * A filter which operates over an entire {@link ClipData} to decide if it should be accepted or
 * rejected.
 */
public interface ClipDataFilter extends ClipboardFilter {

  /**
   * Returns whether or not the {@link ClipData} should be accepted based on the criteria defined
   * by the filter.
   */
  boolean accepts(ClipData clip);
}
