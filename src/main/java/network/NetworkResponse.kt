package network

/** Marks a top-level response of a REST call, decoded from JSON. */
interface NetworkResponse
