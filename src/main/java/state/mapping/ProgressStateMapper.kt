/*
 * Yields the detail router configuration only for a single binding, and null for every other
 * binding.
 */
package state.mapping

import app.review5.Binding
import app.stack6.StoreReviewRouter
import mapping.Mapping

fun Binding.toProgressStateMapper(): Mapping<StoreReviewRouter.RouterConfig?> =
    Mapping<StoreReviewRouter.RouterConfig?> {
        if (this is Binding.SingleBinding) StoreReviewRouter.RouterConfig.DetailConfig else null
    }
