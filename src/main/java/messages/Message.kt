package messages

/**
 * Sealed, so a `when` over Message can be exhaustive; adding a variant makes such `when`
 * expressions incomplete.
 */
sealed class Message(private val message: CharSequence) {

    /**
     * Each variant returns the text it was built with, unchanged. The variants differ only by
     * type, so callers branch on the class, not on the text.
     */
    abstract fun getMessage():CharSequence
    
    /**
     * Holds its own copy of the text and returns it from getMessage rather than reading the base
     * class's private property.
     */
    class MessageVariantA(private val message: CharSequence):Message(message){
        override fun getMessage(): CharSequence {
            return message
        }

    }
    
    class MessageVariantB(private val message: CharSequence):Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
    
    class MessageVariantC(private val message: CharSequence):Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }


    class MessageVariantD(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
   
    class MessageVariantE(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class MessageVariantF(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class MessageVariantG(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
   
    class MessageVariantH(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
   
    class MessageVariantI(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class MessageVariantJ(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class MessageVariantK(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }

    class MessageVariantL(private val message: CharSequence): Message(message){
        override fun getMessage(): CharSequence {
            return message
        }
    }
}
