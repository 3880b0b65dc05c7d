/*
 * Waits up to four seconds for the manager's serviceStartLatch to reach zero and hands a failed
 * start to BaseAidlClientManager.onServiceStartFailed, both on timeout and on interrupt. The latch
 * has to be counted down elsewhere for a start to count as successful.
 */
package account.aidl;

import com.hihonor.quickengine.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.TimeUnit;

/**
 * 等待AIDL服务启动，超时或中断时交由客户端管理对象处理
 */
@NBSInstrumented
public final class ServiceStartWaiter implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * AIDL客户端管理对象
     */
    final BaseAidlClientManager manager;

    /**
     * 带参构造函数
     * @param manager AIDL客户端管理对象
     */
    public ServiceStartWaiter(BaseAidlClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // await returns false only if 4000 ms pass while the count is still above zero, so
            // true means the service came up in time.
            boolean ret = manager.serviceStartLatch.await(4 * 1000, TimeUnit.MILLISECONDS);
            Logger2.d("BaseAIDLClientManager", "startService await", true);
            if (!ret) {
                BaseAidlClientManager.onServiceStartFailed(manager);
            }
        } catch (InterruptedException e) {
            Logger2.d("BaseAIDLClientManager", "serviceStartDownLatch InterruptedException", true);
            // An interrupted wait is treated the same as a timeout.
            BaseAidlClientManager.onServiceStartFailed(manager);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
