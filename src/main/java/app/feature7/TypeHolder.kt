/*
 * Wraps a single PermissionType in a plain class with no other behavior.
 */
package app.feature7

import app.permissions2.PermissionType

class TypeHolder(val type: PermissionType)
