/*
 * Carries a single widget configuration as a BaseParcelableAction subtype.
 */
package widget

import app.home.action.BaseParcelableAction
import com.dordatix.dordatix.widget.model.WidgetConfiguration

class WidgetItem(val widget: WidgetConfiguration) : BaseParcelableAction()
