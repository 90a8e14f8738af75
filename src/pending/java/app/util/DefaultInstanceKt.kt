/*
 * Extension property on FeedbackDetailsHost that always returns ItemBinding.defaultInstance2.
 */
package app.util

val FeedbackDetailsHost.defaultInstance: ItemBinding
    get() = ItemBinding.defaultInstance2
