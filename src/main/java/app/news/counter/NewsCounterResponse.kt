/*
 * Holds a single integer payload that kotlinx.serialization reads and writes under a fixed serial
 * name.
 */
package app.news.counter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.news.counter.NewsCounterResponse")
class NewsCounterResponse(
    val data: Int
) {
    companion object
}
