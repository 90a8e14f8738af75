package network

/** Marks a body that the server sends back, decoded from JSON. */
interface ResponseModel
