/*
 * Wraps an OkHttp EventListener that timestamps each phase of a call into a per-call builder and
 * forwards every event to a list of delegate listeners. The first event, callStart, creates the
 * builder. Connect, DNS, TLS, request and response events only update a builder that already
 * exists. callEnd, callFailed and canceled remove the builder, stamp the end time and network
 * type, and may wait on a per-call lock object. They then build the Metrics and pass it to the
 * delegates. For callEnd and callFailed, a stat event is also queued for reporting.
 */
package com.hihonor.quickengine;

import okhttp3.Request;

import okhttp3.EventListener;

import okhttp3.Call;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.common.report.StatReporter;
import com.hihonor.servicecore.utils.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.HttpUrl;

public final class MetricsEventListener extends EventListener {
    /**
     * Per-call timing builders. An entry exists from callStart until the call ends, fails or is
     * canceled; events arriving outside that window are recorded nowhere.
     */
    @NonNull
    public final ConcurrentHashMap<Call, Metrics.MetricsBuilder> metricsByCall = new ConcurrentHashMap<>(10);
    /**
     * Optional per-call monitors. When one is present, the terminal callbacks wait on it for up to
     * 2000 ms before building metrics, and then remove it.
     */
    public final ConcurrentHashMap<Call, Object> waitLocks = new ConcurrentHashMap<>(10);

    /**
     * Builds a failure stat event from the URL without its query, method, network type, exception
     * class name and total call time. It appends the reporter's extras for the same event id, then
     * flushes. Null metrics are only logged.
     */
    public final void reportFailure(Exception e, @Nullable Metrics metrics) {
        if (metrics == null) {
            AppLogger.debug("NKEventListener", "The metrics is null.");
            return;
        }
        NetworkKitStatReporter reporter = NetworkKitStatReporter.getInstance(this.context);
        StatReporter.StatBatch event = reporter.new StatBatch("885601010012", reporter.getServiceTag());
        String url = metrics.url;
        // For "/path?x=1" the index is 5 and "/path" is reported. A URL beginning with "?" has
        // index 0 and is reported whole.
        int queryIndex = url.indexOf("?");
        // Only the part before the query string is reported
        event.count("Url", queryIndex > 0 ? url.substring(0, queryIndex) : url);
        event.count("Method", metrics.method);
        event.count("NetworkType", metrics.networkType);
        event.count("ExceptionType", e.getClass().getSimpleName());
        event.duration(((Metrics.Timings) metrics.timings).callTotal, "call_total_time");
        NetworkKitStatReporter.getInstance(this.context);
        // Extra fields for this event id go into the pending list before flush, so they are sent
        // with the same batch.
        ArrayList extras = NetworkKitStatReporter.getReportExtras("885601010012");
        event.pending.addAll(extras);
        event.flush();
        AppLogger.debug("NKEventListener", "FailEvent add to database.");
    }

    /**
     * Builds a success stat event with URL, method, response code, protocol, network type and one
     * duration for each call phase, then flushes it. Null metrics, as after a cancel or a call
     * with no builder, are only logged.
     */
    public final void reportSuccess(Metrics metrics) {
        if (metrics == null) {
            AppLogger.debug("NKEventListener", "The Metrics is null.");
            return;
        }
        NetworkKitStatReporter reporter = NetworkKitStatReporter.getInstance(this.context);
        StatReporter.StatBatch event = reporter.new StatBatch("885601010011", reporter.getServiceTag());
        String url = metrics.url;
        int queryIndex = url.indexOf("?");
        // Only the part before the query string is reported
        event.count("Url", queryIndex > 0 ? url.substring(0, queryIndex) : url);
        event.count("Method", metrics.method);
        // The code is prefixed, so 200 is reported as "code_200"; a call that never received
        // headers reports whatever default the builder holds.
        event.count("Code", "code_" + metrics.responseCode);
        String protocol = metrics.protocol;
        // The protocol is only set in responseHeadersEnd, so a call with no response headers
        // reports "Unknown".
        event.count("Protocol", protocol == null ? "Unknown" : protocol);
        event.count("NetworkType", metrics.networkType);
        Metrics.Timings timings = (Metrics.Timings) metrics.timings;
        event.duration(timings.callTotal, "call_total_time");
        event.duration(timings.queueWaiting, "queue_waiting_duration");
        event.duration(timings.dnsResolution, "dns_resolution_duration");
        event.duration(timings.tcpConnection, "tcp_connection_duration");
        event.duration(timings.tlsConnection, "tls_connection_duration");
        event.duration(timings.totalConnection, "total_connection_duration");
        event.duration(timings.clientProcessing, "client_processing_request_duration");
        event.duration(timings.requestSending, "request_sending_duration");
        event.duration(timings.serverProcessing, "server_processing_duration");
        event.duration(timings.responseReceiving, "response_receiving_duration");
        event.duration(timings.responseBodyParsing, "response_body_parsing_duration");
        NetworkKitStatReporter.getInstance(this.context);
        ArrayList extras = NetworkKitStatReporter.getReportExtras("885601010011");
        event.pending.addAll(extras);
        event.flush();
        AppLogger.debug("NKEventListener", "SuccessEvent add to database.");
    }

    /**
     * Creates one MetricsEventListener per call. For each call it asks every wrapped factory, in
     * list order, for a delegate listener.
     */
    public static final class Factory implements EventListener.Factory {
        public final Context context;
        public final List<EventListener.Factory> factories;

        public Factory(Context context, @Nullable ArrayList arrayList) {
            this.context = context;
            // A null list stays null, meaning no delegates; otherwise a read-only view of the
            // given list is kept.
            this.factories = arrayList == null ? null : Collections.unmodifiableList(arrayList);
        }

        @Override
        @NonNull
        public final EventListener create(@NonNull Call call) {
            // Delegates are created fresh for each call, so per-call state in them is not shared
            // between calls.
            List<EventListener.Factory> list = this.factories;
            ArrayList arrayList = null;
            if (list != null) {
                arrayList = new ArrayList(list.size());
                for (EventListener.Factory eventListenerFactory : list) {
                    arrayList.add(eventListenerFactory.create(call));
                }
            }
            return new MetricsEventListener(this.context, arrayList);
        }
    }

    /**
     * Delegates receiving every event after this listener has recorded its own timestamp; null
     * when there are none.
     */
    @Nullable
    public final List<EventListener> listeners;
    public final Context context;

    public MetricsEventListener(Context context, @Nullable ArrayList arrayList) {
        this.context = context;
        this.listeners = arrayList == null ? null : Collections.unmodifiableList(arrayList);
    }

    /**
     * Removing the builder first means any event for this call that arrives later no longer
     * updates it. The end time and network type are captured before any wait, so a wait does not
     * stretch the measured call time.
     */
    @Override
    public final void callEnd(@NonNull Call call) {
        Metrics metrics;
        Metrics.MetricsBuilder remove = this.metricsByCall.remove(call);
        if (remove != null) {
            remove.callEnd = System.currentTimeMillis();
            remove.networkType = NetworkUtils.INSTANCE.getNetworkType(this.context);
        }
        // If a lock object was registered for the call, this waits up to 2000 ms for a notify. The
        // finally block removes the lock whether the wait was notified, timed out or interrupted.
        Object waitLock = this.waitLocks.get(call);
        if (waitLock != null) {
            synchronized (waitLock) {
                try {
                    waitLock.wait(2000);
                } catch (InterruptedException unused) {
                    AppLogger.error("NKEventListener", "wait lock timeout");
                } finally {
                    this.waitLocks.remove(call);
                }
            }
        }
        // Metrics are built only after the wait, from the builder taken out of the map above.
        if (remove != null) {
            metrics = remove.build();
        } else {
            metrics = null;
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            // Each delegate gets callEnd first. Delegates that are Task2 are then also run, but
            // only when metrics were built.
            for (EventListener delegate : list) {
                delegate.callEnd(call);
                if ((delegate instanceof Task2) && metrics != null) {
                    ((Task2) delegate).run();
                }
            }
        }
        // Reporting errors are logged and swallowed, so a stat failure never reaches OkHttp's
        // dispatch of the call.
        try {
            reportSuccess(metrics);
        } catch (Exception e) {
            AppLogger.error("NKEventListener", e.toString());
        }
    }

    /**
     * Same teardown as callEnd: remove the builder, stamp the end and network, wait on any lock,
     * build, then notify delegates. It then logs the exception message and reports a failure event
     * whose type is the exception's simple class name.
     */
    @Override
    public final void callFailed(@NonNull Call call, @NonNull IOException e) {
        Metrics metrics;
        Metrics.MetricsBuilder remove = this.metricsByCall.remove(call);
        if (remove != null) {
            remove.callEnd = System.currentTimeMillis();
            remove.networkType = NetworkUtils.INSTANCE.getNetworkType(this.context);
        }
        Object waitLock = this.waitLocks.get(call);
        if (waitLock != null) {
            synchronized (waitLock) {
                try {
                    waitLock.wait(2000);
                } catch (InterruptedException unused) {
                    AppLogger.error("NKEventListener", "wait lock timeout");
                } finally {
                    this.waitLocks.remove(call);
                }
            }
        }
        if (remove != null) {
            metrics = remove.build();
        } else {
            metrics = null;
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.callFailed(call, e);
                if ((delegate instanceof Task2) && metrics != null) {
                    ((Task2) delegate).run();
                }
            }
        }
        AppLogger.error("NKEventListener", "callFailed:exception=" + e.getMessage());
        try {
            // Exceptions from building or flushing the failure event are logged, not rethrown.
            reportFailure(e, metrics);
        } catch (Exception e2) {
            AppLogger.error("NKEventListener", e2.toString());
        }
    }

    /**
     * Reuses a builder already mapped to the call, otherwise creates one. In both cases the start
     * time, full URL and method are overwritten from the call's request.
     */
    @Override
    public final void callStart(@NonNull Call call) {
        Metrics.MetricsBuilder remove = this.metricsByCall.get(call);
        if (remove == null) {
            remove = new Metrics.MetricsBuilder();
            this.metricsByCall.put(call, remove);
        }
        remove.callStart = System.currentTimeMillis();
        remove.url = call.request().url().toString();
        remove.method = call.request().method();
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.callStart(call);
            }
        }
    }

    /**
     * Same teardown as callEnd, but nothing is reported. The built metrics only gate whether Task2
     * delegates run, and a warning is logged.
     */
    @Override
    public final void canceled(@NonNull Call call) {
        Metrics.MetricsBuilder remove = this.metricsByCall.remove(call);
        if (remove != null) {
            remove.callEnd = System.currentTimeMillis();
            remove.networkType = NetworkUtils.INSTANCE.getNetworkType(this.context);
        }
        Object waitLock = this.waitLocks.get(call);
        if (waitLock != null) {
            synchronized (waitLock) {
                try {
                    waitLock.wait(2000);
                } catch (InterruptedException unused) {
                    AppLogger.error("NKEventListener", "wait lock timeout");
                } finally {
                    this.waitLocks.remove(call);
                }
            }
        }
        Metrics build = remove != null ? remove.build() : null;
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.canceled(call);
                if ((delegate instanceof Task2) && build != null) {
                    ((Task2) delegate).run();
                }
            }
        }
        AppLogger.warn("NKEventListener", "User Canceled.");
    }

    /**
     * Each connect attempt overwrites connectEnd, so with several attempts the last one wins.
     */
    @Override
    public final void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.connectEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
            }
        }
    }

    /**
     * A failed attempt also stamps connectEnd, so the connect interval is closed even when the
     * route fails.
     */
    @Override
    public final void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException iOException) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.connectEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.connectFailed(call, inetSocketAddress, proxy, protocol, iOException);
            }
        }
    }

    @Override
    public final void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.connectStart = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.connectStart(call, inetSocketAddress, proxy);
            }
        }
    }

    /**
     * Connection acquire and release are forwarded without any timing.
     */
    @Override
    public final void connectionAcquired(@NonNull Call call, @NonNull okhttp3.Connection protocolSource) {
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.connectionAcquired(call, protocolSource);
            }
        }
    }

    @Override
    public final void connectionReleased(@NonNull Call call, @NonNull okhttp3.Connection protocolSource) {
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.connectionReleased(call, protocolSource);
            }
        }
    }

    /**
     * Only the end time is kept; the resolved address list is passed to delegates unchanged.
     */
    @Override
    public final void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> list) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.dnsEnd = System.currentTimeMillis();
        }
        List<EventListener> delegates = this.listeners;
        if (delegates != null) {
            for (EventListener delegate : delegates) {
                delegate.dnsEnd(call, domainName, list);
            }
        }
    }

    @Override
    public final void dnsStart(@NonNull Call call, @NonNull String domainName) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.dnsStart = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.dnsStart(call, domainName);
            }
        }
    }

    /**
     * Proxy selection is not timed, only forwarded.
     */
    @Override
    public final void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl route, @NonNull List<Proxy> list) {
        List<EventListener> delegates = this.listeners;
        if (delegates != null) {
            for (EventListener delegate : delegates) {
                delegate.proxySelectEnd(call, route, list);
            }
        }
    }

    @Override
    public final void proxySelectStart(@NonNull Call call, @NonNull HttpUrl route) {
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.proxySelectStart(call, route);
            }
        }
    }

    /**
     * Overwrites requestEnd set by requestHeadersEnd. For a request with a body, the body's end
     * becomes the recorded request end.
     */
    @Override
    public final void requestBodyEnd(@NonNull Call call, long byteCount) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.requestEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.requestBodyEnd(call, byteCount);
            }
        }
    }

    /**
     * A failed request still closes the request interval at the failure time.
     */
    @Override
    public final void requestFailed(@NonNull Call call, @NonNull IOException iOException) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.requestEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.requestFailed(call, iOException);
            }
        }
    }

    /**
     * For a request without a body this is the last request event, so requestEnd stays here.
     */
    @Override
    public final void requestHeadersEnd(@NonNull Call call, @NonNull Request httpRequest) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.requestEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.requestHeadersEnd(call, httpRequest);
            }
        }
    }

    @Override
    public final void requestHeadersStart(@NonNull Call call) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.requestHeadersStart = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.requestHeadersStart(call);
            }
        }
    }

    /**
     * Overwrites the responseEnd set by responseHeadersEnd, so a response with a consumed body is
     * timed to the body's end.
     */
    @Override
    public final void responseBodyEnd(@NonNull Call call, long byteCount) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.responseEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.responseBodyEnd(call, byteCount);
            }
        }
    }

    /**
     * A failed response closes the response interval at the time of the failure.
     */
    @Override
    public final void responseFailed(@NonNull Call call, @NonNull IOException iOException) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.responseEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.responseFailed(call, iOException);
            }
        }
    }

    /**
     * Besides the time, this is the only place the response code and protocol are recorded.
     */
    @Override
    public final void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.responseEnd = System.currentTimeMillis();
            metricsBuilder.responseCode = response.code();
            // The protocol's string form is stored, for example "http/1.1", and is later reported
            // as is.
            metricsBuilder.protocol = response.protocol().toString();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.responseHeadersEnd(call, response);
            }
        }
    }

    @Override
    public final void responseHeadersStart(@NonNull Call call) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.responseHeadersStart = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.responseHeadersStart(call);
            }
        }
    }

    /**
     * The handshake may be null; only the time is kept, and the handshake is passed on to
     * delegates.
     */
    @Override
    public final void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.secureConnectEnd = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.secureConnectEnd(call, handshake);
            }
        }
    }

    @Override
    public final void secureConnectStart(@NonNull Call call) {
        Metrics.MetricsBuilder metricsBuilder = this.metricsByCall.get(call);
        if (metricsBuilder != null) {
            metricsBuilder.secureConnectStart = System.currentTimeMillis();
        }
        List<EventListener> list = this.listeners;
        if (list != null) {
            for (EventListener delegate : list) {
                delegate.secureConnectStart(call);
            }
        }
    }
}
