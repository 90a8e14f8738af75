package response

/** Marks the data part of a backend response; subclasses are encoded polymorphically by serial name. */
interface ResponseData
