/*
 * Base linear layout for the menu view. When built with the two-argument constructor, it fetches
 * its generated component and has it inject into itself as a MenuView.
 */
package home.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dordatix.dordatix.menu.MenuView;
import injection.ComponentHolder;
import injection.view.ContextFactory;

public abstract class MenuLayout extends LinearLayout implements ComponentHolder {
  public ContextFactory injector;
  public boolean injected;

  public MenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Only this constructor injects; the three-argument one skips it. The cast requires the concrete
   * subclass to be a MenuView.
   */
  public MenuLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!this.injected) {
      this.injected = true;
      MenuInjector menu = (MenuInjector) this.generatedComponent();
      menu.injectMenu((MenuView) this);
    }

  }

  @Override
  public final Object generatedComponent() {
    // The factory is created on first use and then reused.
    if (this.injector == null) {
      this.injector = new ContextFactory(this);
    }

    return this.injector.generatedComponent();
  }
}
