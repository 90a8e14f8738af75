/*
 * Load states, each flagged by whether it is reportable; only COMPLETE is not.
 */
package app.status2;

public enum  LoadState {

    COMPLETE(false),
    READY(true),
    ERROR(true);

    boolean reportable;

    LoadState(boolean reportable) {
        this.reportable = reportable;
    }

    public boolean getReportable() {
        return reportable;
    }
}
