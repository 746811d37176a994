/*
 * Declares the composer contract: paired start/end calls for replaceable, restart and movable
 * groups, nodes and defaults; change checks on incoming values; and remembered values stored in a
 * slot table.
 */
package app.compose.runtime;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface Composer {
    final class Companion {
        /**
         * The shared sentinel instance; it prints as "Empty".
         */
        public static final EmptyObject Empty = new EmptyObject();
    }

    Applier<?> getApplier();

    CoroutineContext getApplyCoroutineContext();

    CompositionHandle getCompositionContext();

    ComposerImpl.CompositionContextImpl getCompositionLocalMap();

    int getCompositeKeyHash();

    CompositionContext getCurrentCompositionContext();

    boolean getInserting();

    SlotTable getSlotTable();

    boolean getSkipping();

    <V, T> void apply(V initializer, Function2<? super T, ? super V, Unit> block);

    /**
     * Defaults to the ordinary change check on the object.
     */
    default boolean changedInstance(Object value) {
        return changed(value);
    }

    boolean changed(Object value);

    /**
     * Each primitive overload boxes its argument and delegates to changed(Object), so an
     * implementer only has to override that one method unless it wants unboxed comparisons.
     */
    default boolean changed(boolean value) {
        return changed((Object) value);
    }

    default boolean changed(float value) {
        return changed((Object) value);
    }

    default boolean changed(int value) {
        return changed((Object) value);
    }

    default boolean changed(long value) {
        return changed((Object) value);
    }

    <T> void createNode(Function0<? extends T> factory);

    void endDefaults();

    void endMovableGroup();

    void endNode();

    void endReplaceableGroup();

    void endRestartGroup();

    void recordRecomposeScope(Invalidatable scope);

    void recordUsed(Object value);

    void registerFinalizer(Function0<Unit> finalizer);

    Object invokeComposable(ProvidableCompositionLocal local);

    Object rememberedValue();

    void setSkipping(boolean value);

    void skipCurrentGroup();

    void skipToGroupEnd();

    void startDefaults();

    void startReplaceableGroup(int key);

    ComposerImpl startRestartGroup(int key);

    void updateRememberedValue(Object value);

    void updateValue(int groupSlotIndex, Object value);
}
