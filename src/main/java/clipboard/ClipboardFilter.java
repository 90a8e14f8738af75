package clipboard;

/**
 * A filter that decides whether something taken from the clipboard is accepted; {@link
 * ClipDataFilter} judges a whole clip.
 */
public interface ClipboardFilter {
}
