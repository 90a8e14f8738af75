package event

/** A status the add-card screen is told to show ([app.cardentry.ScreenContract.showEvent]); it carries it into its store unchanged. */
interface ScreenEvent
