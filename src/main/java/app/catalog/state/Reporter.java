/*
 * Interface extending StateHolder, with one singleton implementation, ReporterImpl, which can be
 * reached only through its INSTANCE field.
 */
package app.catalog.state;

import state.StateHolder;

public interface Reporter extends StateHolder {
  public static final class ReporterImpl implements Reporter {
    public static final ReporterImpl INSTANCE = new ReporterImpl();

    private ReporterImpl() {
    }
  }
}
