/*
 * Chooses the MDC adapter once, in a static initializer that runs when the class is first loaded.
 * It takes the adapter of the provider returned by BaseGraphPresenter.findProvider, or reports
 * twice and falls back to a no-op adapter.
 */
package app.logging;

import app.diag.Reporter;
import app.logging.nop.NoOpMdcAdapter;
import app.logging.spi.MdcAdapter;
import app.logging.spi.ServiceProvider;

/*
  Holds the MDCAdapter of the found provider, or a no-operation one.
 */
public final class MDCAdapterHolder {

  /**
   * Public and non-final, so it can be reassigned after initialization.
   */
  public static MdcAdapter adapter;
  
  static {
    ServiceProvider provider = BaseGraphPresenter.findProvider();

    if(provider != null) adapter = provider.getMdcAdapter();
    else {
        Reporter.report("Failed to find provider.");
        Reporter.report("Defaulting to no-operation MDCAdapter implementation.");
        adapter = new NoOpMdcAdapter();
    }
  }

}
