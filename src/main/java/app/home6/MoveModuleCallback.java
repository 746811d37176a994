/*
 * Runs when the module-list update dispatched by ModuleListAction completes. Success does nothing.
 * On failure, a fresh emitter dispatches one ListValue for the request's home id. That emitter has
 * a BooleanCallbackAdapter registered and an ErrorCallbackAdapter set as its result filter, both
 * bound to the same session with argument 1.
 */
package app.home6;

import app.action.CompletionListener;
import app.action.TrackedValue;
import app.dispatch2.ActionEmitter;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.model.ListValue;
import app.model.EmptyValueG;

import com.dordatix.base.kit.ui.management.module.move.BooleanCallbackAdapter;
import com.dordatix.base.kit.ui.management.module.move.ErrorCallbackAdapter;

public final class MoveModuleCallback implements CompletionListener {


   public final ModuleListAction parent;
   public final ModelActionDispatcher dispatcher;
   public final TrackedValue session;
   public final EmptyValueG request;


   public MoveModuleCallback(ModuleListAction parent, ModelDispatcher dispatcher, TrackedValue session, EmptyValueG request) {
      this.parent = parent;
      this.dispatcher = dispatcher;
      this.session = session;
      this.request = request;
   }

   @Override
   public void onComplete(boolean success) {
      if (!success) {
         ActionEmitter e = this.dispatcher.createEmitter();
         e.register(new BooleanCallbackAdapter(this.session, 1));
         e.sink.resultFilter = new ErrorCallbackAdapter(this.session, 1);
         e.dispatchOne(new ListValue(this.request.getHomeId()));
      }
   }
}
