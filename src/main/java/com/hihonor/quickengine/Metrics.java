package com.hihonor.quickengine;

/**
 * What one HTTP call of the network kit measured: its request, result and network, and how long
 * each phase took. MetricsBuilder collects the phase time stamps (milliseconds, 0 when a phase
 * did not run) while the call runs.
 */
public final class Metrics {
    public final String url;
    public final String method;
    public final int responseCode;
    public final String protocol;
    public final String networkType;
    public final Timings timings;

    Metrics(MetricsBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.responseCode = builder.responseCode;
        this.protocol = builder.protocol;
        this.networkType = builder.networkType;
        this.timings = new Timings(builder);
    }

    /** Phase durations in milliseconds; a phase that did not run (a reused connection) is 0. */
    public static final class Timings {
        public final long callTotal;
        public final long queueWaiting;
        public final long dnsResolution;
        public final long tcpConnection;
        public final long tlsConnection;
        public final long totalConnection;
        public final long clientProcessing;
        public final long requestSending;
        public final long serverProcessing;
        public final long responseReceiving;
        public final long responseBodyParsing;

        Timings(MetricsBuilder b) {
            callTotal = span(b.callStart, b.callEnd);
            long firstNetworkStep = first(b.dnsStart, b.connectStart, b.requestHeadersStart);
            queueWaiting = span(b.callStart, firstNetworkStep);
            dnsResolution = span(b.dnsStart, b.dnsEnd);
            tlsConnection = span(b.secureConnectStart, b.secureConnectEnd);
            totalConnection = span(b.connectStart, b.connectEnd);
            tcpConnection = Math.max(0, totalConnection - tlsConnection);
            clientProcessing = span(b.connectEnd > 0 ? b.connectEnd : firstNetworkStep, b.requestHeadersStart);
            requestSending = span(b.requestHeadersStart, b.requestEnd);
            serverProcessing = span(b.requestEnd, b.responseHeadersStart);
            responseReceiving = span(b.responseHeadersStart, b.responseEnd);
            responseBodyParsing = span(b.responseEnd, b.callEnd);
        }

        private static long span(long start, long end) {
            return start > 0 && end >= start ? end - start : 0;
        }

        private static long first(long... stamps) {
            for (long stamp : stamps) {
                if (stamp > 0) {
                    return stamp;
                }
            }
            return 0;
        }
    }

    /** Collects the time stamps and facts of a call while it runs. */
    public static final class MetricsBuilder {
        public String url;
        public String method;
        public int responseCode;
        public String protocol;
        public String networkType;
        public long callStart;
        public long callEnd;
        public long dnsStart;
        public long dnsEnd;
        public long connectStart;
        public long connectEnd;
        public long secureConnectStart;
        public long secureConnectEnd;
        public long requestHeadersStart;
        public long requestEnd;
        public long responseHeadersStart;
        public long responseEnd;

        public Metrics build() {
            return new Metrics(this);
        }
    }
}
