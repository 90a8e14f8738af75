package app.renderer2

import android.os.Parcelable

/**
 * An item of the dashboard's story and banner list; each kind parcels itself.
 */
interface StoryModel : Parcelable
