package client

/**
 * Retrofit interface of the instalment payment provider.
 * Its callers so far only inject it (no calls yet), so it declares no endpoints.
 */
interface ZoodPayRestClient
