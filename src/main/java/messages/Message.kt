/*
 * Models error outcomes as a sealed hierarchy in which every subclass keeps the text it was built
 * with and returns it unchanged from getMessage. Canceled and NegativeButton also implement the
 * nested IgnoredError marker. A single `is IgnoredError` check can then pick out both, with no
 * need to list each class. The other subclasses differ only by type, so callers tell cases apart
 * by class rather than by content.
 */
package messages

/**
 * Because the class is sealed, a when expression over a Message can be exhaustive without an else
 * branch.
 */
sealed class Message(private val message: CharSequence) {

    /**
     * Each override returns its own constructor argument as given, with no formatting or fallback
     * text.
     */
    abstract fun getMessage():CharSequence
    
    class HardwareUnavailable(private val message: CharSequence):Message(message){
        override fun getMessage(): CharSequence {
            return message
        }

    }
    
    class ProcessingFailed(private val message: CharSequence):Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
    
    class Timeout(private val message: CharSequence):Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }


    /**
     * Also tagged IgnoredError, so it matches the same check as NegativeButton.
     */
    class Canceled(private val message: CharSequence): Message(message), IgnoredError{
        override fun getMessage(): CharSequence {
            return message
        }
    }
   
    class Lockout(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class Vendor(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class LockoutPermanent(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
   
    class NoBiometrics(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
   
    class HardwareNotPresent(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    /**
     * Also tagged IgnoredError, so it matches the same check as Canceled.
     */
    class NegativeButton(private val message: CharSequence): Message(message), IgnoredError{
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class NoDeviceCredential(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class Unrecognized(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    /** The user closed the prompt (cancelled it or chose the other way in): nothing to show. */
    interface IgnoredError
}
