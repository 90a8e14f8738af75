/*
 * Marks Parcelable types that expose two strings through getValue and getLabel.
 */
package app.model;

import android.os.Parcelable;

public interface Identifiable extends Parcelable {

    public String getValue();

    public String getLabel();
}
