package com.google.common.util.concurrent;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.hihonor.quickengine.ListenableFuture;

import java.util.Objects;

/**
 * 本类只可手动创建。关于详情应看 {@link #create()}。
 */
@GwtCompatible
@ElementTypesAreNonnullByDefault
public final class SettableFuture<V> extends AbstractFuture.h<V> {

    private SettableFuture() {
    }

    /**
     * 创建一个新的 SettableFuture。
     *
     * @param <V> 值的类型
     * @return 新创建好的 SettableFuture
     */
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    /**
     * 往 Future 设置值。如果本对象已通过 {@link #m(Throwable)} 或 {@link #setFuture(ListenableFuture)}
     * 设置了值或异常，那么本方法将调用失败。
     *
     * <p>本方法可能会运行已注册的监听器。
     *
     * @param value 要设置的值
     * @return 如果成功，返回 true
     */
    @CanIgnoreReturnValue
    public final boolean l(@ParametricNullness V value) {
        // A null value is stored as AbstractFuture.g, because a null state here means the future
        // is not yet completed.
        Object valueToSet = (value == null) ? AbstractFuture.g : value;
        // This succeeds only while the state is still null, so only the first completion wins and
        // only the winner runs listeners.
        if (AbstractFuture.f.b(this, null, valueToSet)) {
            e(this);
            return true;
        }
        return false;
    }

    /**
     * 使用异常填充 Future。如果本对象已通过 {@link #l(Object)} 或 {@link #setFuture(ListenableFuture)}
     * 设置了值或异常，那么本方法将调用失败。
     *
     * <p>本方法可能会运行已注册的监听器。
     *
     * @param throwable 要设置的异常
     * @return 如果成功，返回 true
     */
    @CanIgnoreReturnValue
    public final boolean m(Throwable throwable) {
        // A null throwable is rejected here, before any state change.
        Failure failure = new Failure(Objects.requireNonNull(throwable));
        if (AbstractFuture.f.b(this, null, failure)) {
            e(this);
            return true;
        }
        return false;
    }

    /**
     * 将此 future 的结果设置为给定 future 的结果（包括它的值、错误或撤销状态）。
     *
     * <p>如果本 Future 已被其他方法完成，那么本方法将调用失败。
     *
     * <p>本方法可能会运行已注册的监听器。
     *
     * <p>如果本 future 已被撤销，则给定的 {@code future} 也会被撤销。
     *
     * @param future 要绑定的 future 对象
     * @return 如果成功，返回 true
     */
    @CanIgnoreReturnValue
    public final boolean setFuture(ListenableFuture<? extends V> future) {
        future.getClass(); // 空值检查
        Object localValue = a;
        if (localValue == null) {
            // An already-done future has its result copied directly, without registering a
            // listener.
            if (future.isDone()) {
                Object value = h(future);
                if (AbstractFuture.f.b(this, null, value)) {
                    e(this);
                    return true;
                }
                return false;
            }
            e valueToSet = new e(this, future);
            // Storing the pending e first binds this future before the listener is added.
            if (AbstractFuture.f.b(this, null, valueToSet)) {
                // 给定 future 完成后由监听器设置结果；解包已完成的 future 很快，直接执行即可
                try {
                    future.addListener(valueToSet, DirectExecutor.INSTANCE);
                } catch (Throwable throwable) {
                    // 无法注册监听器时，以该异常完成本 future
                    Failure failure;
                    try {
                        failure = new Failure(throwable);
                    } catch (Throwable oomMostLikely) {
                        // 连异常对象都无法创建时使用备用实例
                        failure = Failure.b;
                    }
                    // This expects the pending valueToSet, so the failure is written only if
                    // nothing else has completed this future in the meantime.
                    AbstractFuture.f.b(this, valueToSet, failure);
                }
                // Returns true even when listener registration failed, because this call did bind
                // the future.
                return true;
            }
            // The race was lost, so the state is read again to decide whether to cancel the given
            // future.
            localValue = a;
        }
        // As the contract above says, a cancelled state here passes the cancellation on to the
        // given future.
        if (localValue instanceof b) {
            future.cancel(((b) localValue).a);
        }
        return false;
    }
}
