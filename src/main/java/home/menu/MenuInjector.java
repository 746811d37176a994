/*
 * The menu layout casts its generated component to this and passes itself in.
 */
package home.menu;

import com.dordatix.dordatix.menu.MenuView;

public interface MenuInjector {
  void injectMenu(MenuView menuView);
}
