/*
 * Extends Composition with change recording, invalidation, read/write tracking of value sets and
 * write-observer registration.
 */
package app.compose.runtime;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import runtimecollections.ValueSet;

import runtimeinternal.WriteObserver;

public interface CompositionObserver extends Composition {
    /**
     * Receives the change list as a raw ArrayList, so element types are not checked at compile
     * time.
     */
    void applyLateChanges(ArrayList changes);

    void applyPendingChanges();

    boolean hasInvalidationOf(ValueSet values);

    boolean hasPendingChanges();

    void invalidateScope(InvalidationScope scope);

    boolean isComposing();

    void recordChanges(ChangeRecord changes);

    void recordDeferredChange();

    void recordReadOf(ValueSet values);

    void recordWriteOf(Object obj);

    void registerWriteObserver(WriteObserver observer);

    void removeObservation(Object obj);

    <R> R runInComposition(CompositionObserver compositionObserver, int index, Function0<? extends R> block);

    void verifyConsistent();

    /**
     * Declared alongside applyPendingChanges for flushing outstanding work.
     */
    void drainPendingWork();
}
