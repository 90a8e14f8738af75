/*
 * Turns a KClass, optionally with KType arguments, into a KotlinType, either as built or passed
 * through TypeApproximator.approximate. Callers choose the path with shouldApproximate:
 * createClassType and createTypeWithArguments each route to one of four private factories, built
 * with factory1 or factory2 around the matching create function. A plain class lookup tries
 * classTypeOrNull first. It falls back to a ClassifierType only when canCreateClassType allows it,
 * and otherwise gives null. Argument types are substituted with star projections allowed before
 * classType builds the type.
 */
package app.typing

import app.approximation.TypeApproximator
import app.di.services
import kotlin.reflect.KClass
import kotlin.reflect.KType
import util.primitive.Factory1
import util.primitive.Factory2
import util.primitive.canCreateClassType
import util.primitive.factory1
import util.primitive.factory2

private val plainClassTypeFactory: Factory1<KClass<Any>, KotlinType?> = factory1 { clazz ->
    createClassTypeOrNull(clazz)
}

private val approximatedClassTypeFactory: Factory1<KClass<Any>, KotlinType?> = factory1 { clazz ->
    createApproximatedClassTypeOrNull(clazz)
}

private val plainTypeFactory: Factory2<KClass<Any>, List<KType>, KotlinType?> = factory2 { clazz, types ->
    createSimpleTypeWithArguments(clazz, types)
}

private val approximatedTypeFactory: Factory2<KClass<Any>, List<KType>, KotlinType?> = factory2 { clazz, types ->
    createApproximatedTypeWithArguments(clazz, types)
}

private fun createSimpleTypeWithArguments(clazz: KClass<Any>, types: List<KType>) = run {
    // The !! makes a null substitution throw, and if the lambda runs with an empty types list,
    // types[0] throws IndexOutOfBoundsException.
    classType(clazz, substituteArguments(services, types, allowStarProjection = true)!!) {
        types[0].classifier
    }
}

private fun createApproximatedTypeWithArguments(clazz: KClass<Any>, types: List<KType>): KotlinType? {
    val arguments = substituteArguments(services, types, allowStarProjection = true)!!
    val type = classType(clazz, arguments) { types[0].classifier }
    // A null from classType stays null and is never approximated.
    val approximated = type?.let { TypeApproximator.approximate(it) }
    return approximated
}

private fun createClassTypeOrNull(clazz: KClass<Any>): KotlinType? {
    return classTypeOrNull(clazz) ?: run {
        if (canCreateClassType(clazz)) ClassifierType(clazz) else null
    }
}

private fun createApproximatedClassTypeOrNull(clazz: KClass<Any>): KotlinType? {
    // Approximate whichever type was found, cached lookup or polymorphic fallback.
    val approximated = (classTypeOrNull(clazz) ?: run {
        if (canCreateClassType(clazz)) ClassifierType(clazz) else null
    })?.let {
        TypeApproximator.approximate(it)
    }

    return approximated
}

fun createClassType(clazz: KClass<Any>, shouldApproximate: Boolean): KotlinType? {
    return when (shouldApproximate) {
        false -> plainClassTypeFactory.create(clazz)
        else -> approximatedClassTypeFactory.create(clazz)
    }
}

fun createTypeWithArguments(
    clazz: KClass<Any>,
    types: List<KType>,
    shouldApproximate: Boolean
): Any? {
    return when (shouldApproximate) {
        false -> plainTypeFactory.create(clazz, types)
        else -> approximatedTypeFactory.create(clazz, types)
    }
}
