package provider

/** Tells which mobile services the device has. */
interface ProviderSource {
    fun getProvider(): Event
}
