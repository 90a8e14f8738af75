// Stand-in for Play services vision (com.google.android.gms:play-services-vision), which no
// reachable registry serves: the detector base class, with only what the app calls.
package com.google.android.gms.vision

import android.util.SparseArray

abstract class Detector<T> {

    /** Finds items in [frame]; keys are item ids. */
    abstract fun detect(frame: Frame): SparseArray<T>

    open fun release() {}
}
