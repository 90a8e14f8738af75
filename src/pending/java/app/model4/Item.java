/*
 * Parcelable item contract exposing an integer id and a title string.
 */
package app.model4;

import android.os.Parcelable;

public interface Item extends Parcelable {
    int getId();

    String getTitle();
}
