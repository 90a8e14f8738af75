package app.bralaro.phoneinput

/** The phone input store as the screen that holds it sees it: it takes [Intent]s and shows [State]. */
interface ExportedStore<in Intent : Any, out State : Any>
