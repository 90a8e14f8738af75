package app.catalog.state;

import stateholder.StateHolder;

public interface Reporter extends StateHolder {
  /**
   * The private constructor keeps INSTANCE the only instance.
   */
  public static final class ReporterImpl implements Reporter {
    public static final ReporterImpl INSTANCE = new ReporterImpl();

    private ReporterImpl() {
    }
  }
}
