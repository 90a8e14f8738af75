package provider

/** The mobile services of the device: Google's, or Huawei's. */
enum class Event { GMS, HMS }
