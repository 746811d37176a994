/*
 * Builds the ResourceRegistry component and starts the thread that works for it. The registry's
 * reference queue and reference set are shared with a ResourceCleanupReference, which is added to
 * that set, and with a ResourceCleaner that runs on a new thread named MlKitCleaner. Each create
 * call therefore starts one more thread.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import mlcore.ResourceCleaner;
import mlcore.ResourceCleanupReference;
import mlcore.ResourceRegistry;

public final class CleanerComponentFactory implements ComponentFactory {
    public static final CleanerComponentFactory INSTANCE = new CleanerComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      ResourceRegistry resourceRegistry = new ResourceRegistry();
      ReferenceQueue referenceQueue = resourceRegistry.referenceQueue;
      Set set = resourceRegistry.references;
      set.add(new ResourceCleanupReference(resourceRegistry, referenceQueue, set));
      ResourceCleaner resourceCleaner = new ResourceCleaner(referenceQueue, set);
      // Background daemon that drains the reference queue.
      Thread thread = new Thread(resourceCleaner, "MlKitCleaner");
      // As a daemon, the cleaner thread does not keep the JVM from exiting.
      thread.setDaemon(true);
      thread.start();
      return resourceRegistry;
    }
  }
