/*
 * Persists catalog metadata (id, date, title and an actuality flag) as separate keys in a
 * PreferenceSource. Each property reads and writes its own key, and the date, title and flag
 * getters fall back to an empty string or false when the key is absent. update writes all four
 * values and marks the catalog actual, while clear wipes the whole source rather than only these
 * keys.
 */
package app.catalog.store

import preferences.PreferenceSource

public class CatalogPreferenceStore(
  private val preferenceSource: PreferenceSource,
) : CatalogPreference {
    override var id: Int?
        get() = preferenceSource.getInt("catalog_id")
        set(value) {
            preferenceSource.putInt("catalog_id", value)
        }

    override var date: String
        get() = preferenceSource.getString("catalog_date") ?: ""
        set(value) {
            preferenceSource.putString("catalog_date", value)
        }

    override var isActual: Boolean
        get() = preferenceSource.getBoolean("is_actual") ?: false
        set(value) {
            preferenceSource.putBoolean("is_actual", value)
        }

    override var title: String
        get() = preferenceSource.getString("catalog_title") ?: ""
        set(value) {
            preferenceSource.putString("catalog_title", value)
        }

    override fun update(
        id: Int,
        date: String,
        title: String,
    ) {
        this.date = date
        this.id = id
        // The flag is set to true on every update, so once clear has run it reads false until the
        // next update.
        this.isActual = true
        this.title = title
    }

    override fun clear() {
        preferenceSource.clear()
    }

    private companion object
}
