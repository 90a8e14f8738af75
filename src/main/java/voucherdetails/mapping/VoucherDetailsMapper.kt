/*
 * Exposes a news response as a StateSource that builds a new renderer on every read, turning a
 * null sapId into an empty string.
 */
package voucherdetails.mapping

import state.StateSource
import news.NewsResponse
import news3.NewsListItemRenderer

fun NewsResponse.toDetailsProvider(): StateSource = object : StateSource { override val state get() = NewsListItemRenderer(sapId.orEmpty(), body, createdAt, body, head, image, imageThumb, title) }
