package smsretriever

/** The activity's SMS code retriever, as the activity graph hands it to the code entry screens. */
interface Clock2 : SmsCodeRetriever
