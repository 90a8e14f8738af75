package model

/** Marks a body that the backend sends back. */
interface ApiResponse
