/*
 * Converts permission names between the model's strings and the proto's UTF-8 byte arrays, in both
 * directions.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class c_2 : ProtobufConverter<a_2, f_2> {

    override fun fromModel(model: a_2): f_2 {
        val proto = f_2()
        // Array order follows the iteration order of model.a.
        proto.a = model.a.map { permission ->
            permission.toByteArray(Charsets.UTF_8)
        }.toTypedArray()
        return proto
    }

    override fun toModel(proto: f_2): a_2 {
        // A null array gives an empty set, and repeated names collapse into one.
        val permissions = proto.a?.map { permission ->
            String(permission, Charsets.UTF_8)
        }?.toSet() ?: emptySet()
        return a_2(permissions)
    }
}
