package api

/**
 * Retrofit interface of the remote settings.
 * Its callers so far only inject it (no calls yet), so it declares no endpoints.
 */
interface RemoteConfigRestClient
