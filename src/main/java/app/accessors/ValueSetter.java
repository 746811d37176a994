package app.accessors;

import api.error.ErrorBody;
import app.json.Accessor;
import app.module.merge.ModuleMerger;
import app.module.merge.ModuleMerger2;
import app.sync.SyncState;

/**
 * Writes one parsed value into the object under construction; kind selects which. As the child
 * resolver of ModuleMerger.mergeDevice (kind 3) it merges an old child module with its update.
 */
public final class ValueSetter implements Accessor, ModuleMerger2.ChildModuleResolver {

   public final int kind;

   public ValueSetter(int kind) {
      this.kind = kind;
   }

   @Override
   public final SyncState resolve(SyncState oldChild, SyncState newChild) {
      return ModuleMerger.mergeDevice(oldChild, newChild);
   }

   /**
    * Kind 1 writes the message of the ErrorBody being parsed; no other kind is registered.
    */
   @Override
   public final void set(Object element, Object value) {
      switch (this.kind) {
         case 1:
            ((ErrorBody) element).message = (String) value;
            return;
         default:
            throw new IllegalArgumentException("Unknown value kind " + this.kind);
      }
   }
}
