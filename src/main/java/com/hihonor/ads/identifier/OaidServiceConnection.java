/*
 * ServiceConnection that passes the binder it receives to a waiting thread. onServiceConnected
 * submits a task to a shared pool; offerBinder puts the binder into a one-slot queue; takeBinder
 * blocks until a binder arrives. Each connection object allows only one takeBinder call.
 */
package com.hihonor.ads.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.hihonor.quickengine.IndexedRunnable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * OAID 服务连接，将连接得到的 Binder 交给等待方
 */
public class OaidServiceConnection implements ServiceConnection {

    /**
     * 已经获取过的标记，使 Binder 只能被取走一次
     */
    public boolean taken = false;

    /**
     * 存放连接得到的 Binder，容量为 1
     */
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
    /**
     * 用于在后台线程上投递 Binder 的线程池
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0,
            3,
            60,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(2048),
            new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Static entry point that offers the binder to the given connection's queue.
     */
    public static void deliverBinder(OaidServiceConnection response, IBinder binder) {
        response.offerBinder(binder);
    }

    private void offerBinder(IBinder binder) {
        try {
            System.currentTimeMillis();
            // offer does not block; with the single slot already filled it returns false and this
            // binder is dropped.
            this.binders.offer(binder);
        } catch (Throwable e) {
            Log.e("OaidSerivceConnection", "onServiceConnected  " + e.getMessage());
        }
    }

    /**
     * Only the first call is allowed; a second throws IllegalStateException even if the first is
     * still waiting.
     */
    public IBinder takeBinder() throws InterruptedException {
        if (this.taken) {
            throw new IllegalStateException();
        }
        this.taken = true;
        // Blocks until a binder is offered and can be interrupted while waiting.
        return this.binders.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service) {
        // The binder is handed on through the pool rather than on the callback's own thread, as an
        // IndexedRunnable built with index 1, this connection and the binder.
        executor.execute(new IndexedRunnable(1, this, service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        System.currentTimeMillis();
    }
}
