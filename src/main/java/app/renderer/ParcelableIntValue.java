/*
 * Parcelable exposing a boxed Integer, so callers that unbox it must allow for null.
 */
package app.renderer;

import android.os.Parcelable;

public interface ParcelableIntValue extends Parcelable {

    Integer getValue();
}
