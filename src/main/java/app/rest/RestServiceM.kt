package app.rest

/**
 * Retrofit interface of one more server API that the REST provider serves.
 * Its callers so far only inject it (no calls yet), so it declares no endpoints.
 */
interface RestServiceM
