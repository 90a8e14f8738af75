package app.network

/**
 * Retrofit interface of the User calls, which the activity graph provides.
 * Its callers so far only inject it (no calls yet), so it declares no endpoints.
 */
interface UserRestClient
