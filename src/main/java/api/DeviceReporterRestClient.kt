package api

/**
 * Retrofit interface of the device reports.
 * Its callers so far only inject it (no calls yet), so it declares no endpoints.
 */
interface DeviceReporterRestClient
