package com.lokalise.sdk.utils

/**
 * Typed wrapper for a resource name.
 */
@JvmInline
value class ResourceName(val resName: String)

/**
 * Converts this [String] into a [ResourceName].
 *
 * @return A [ResourceName] wrapping the string value.
 */
fun String.toResName(): ResourceName = ResourceName(this)
