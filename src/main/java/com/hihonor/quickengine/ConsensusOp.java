/*
 * Decides a single outcome for an operation: the first proposal stored in _consensus wins, and
 * every later propose call uses that stored decision instead of its own. Subclasses build
 * proposals in createProposal and get the settled decision in complete.
 */
package com.hihonor.quickengine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// atomic operation whose outcome is decided once through _consensus
@InternalCoroutinesApi
public abstract class ConsensusOp<T> extends ConsensusBase {
    /**
     * Field updater that lets propose compare-and-set _consensus in place.
     */
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusOp.class, Object.class, "_consensus");
    @NotNull
    private volatile Object _consensus = RollBackDynamic.noDecision;

    @Nullable
    public abstract DecisionMarker createProposal(Object argData);

    public abstract void complete(T value, @Nullable Object result);

    @Override
    @Nullable
    public final Object propose(@Nullable Object affected) {
        var decision = _consensus;
        var atomicOperation = RollBackDynamic.noDecision;
        // State is read again after createProposal because another thread may have decided while
        // the proposal was built, and then this proposal is discarded.
        if (decision == atomicOperation) {
            var proposal = createProposal(affected);
            decision = _consensus;
            if (decision == atomicOperation) {
                var resultUpdate = false;
                AtomicReferenceFieldUpdater updater = consensusUpdater;
                // Retries only while no decision exists; once another thread's value is stored,
                // the loop stops and that value is used.
                do {
                    if (updater.compareAndSet(this, atomicOperation, proposal)) {
                        resultUpdate = true;
                        break;
                    }
                } while (updater.get(this) == atomicOperation);
                decision = resultUpdate ? proposal : _consensus;
            }
        }

        // complete runs on every call, with the winning decision rather than this caller's
        // proposal when it lost.
        complete((T) affected, decision);
        return decision;
    }
}
