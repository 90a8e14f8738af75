package viewmodel.extras

/** Pairs a view model class with the initializer that creates it. */
class InitializerEntry(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> Any?
)
