package clipboard

import android.text.TextWatcher

/**
 * A text watcher that a text field also keeps as a delegate: the field asks those of its delegates
 * that are [ClipDataFilter]s whether they take a pasted clip.
 */
interface TextWatcherDelegate : TextWatcher
