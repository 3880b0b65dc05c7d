/*
 * Reports network and SIM state and pushes change events. Queries for type, details and SIM
 * operators are answered straight away. Subscribe and the network observer register a
 * SubscribeCallback named by their action and share one default-network callback, while the SIM
 * observer registers a SimCallback backed by one subscription listener. System events are moved to
 * the main thread and turned into sendEvent calls by name, and each callback answers by reading
 * the current state afresh. The listener fields are changed only under the instance lock.
 */
package org.brivirel.features;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.HybridCallbackHandler;

import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.bridge.Extension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The network type ("wifi", "2g" ... "5g", "ethernet", "others" or "none"), whether it is metered,
 * its details (signal strength and bandwidths), the SIM operators, and events when the network or
 * the SIM cards change.
 */
@FeatureExtensionAnnotation(
        name = Network.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "getType", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "subscribe", mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = "unsubscribe", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "getSimOperators", mode = Extension.Mode.ASYNC,
                        permissions = {"android.permission.READ_PHONE_STATE"}),
                @ActionAnnotation(name = "getDetails", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = Network.ACTION_NETWORK_OBSERVER, mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = "unRegisterNetworkObserver", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = Network.ACTION_SIM_OBSERVER, mode = Extension.Mode.CALLBACK,
                        permissions = {"android.permission.READ_PHONE_STATE"}),
                @ActionAnnotation(name = "unRegisterSimObserver", mode = Extension.Mode.ASYNC)
        })
public class Network extends CallbackHybridFeature {
    public static final String FEATURE_NAME = "system.network";
    public static final String ACTION_SUBSCRIBE = "subscribe";
    public static final String ACTION_NETWORK_OBSERVER = "registerNetworkObserver";
    public static final String ACTION_SIM_OBSERVER = "registerSimObserver";

    // Network and SIM events are posted to this handler, so sendEvent is always called from the
    // main thread.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Non-null while registered with ConnectivityManager; one instance serves both subscribe and
    // the network observer.
    private ConnectivityManager.NetworkCallback networkCallback;
    // Non-null while registered with SubscriptionManager for the SIM observer.
    private SubscriptionManager.OnSubscriptionsChangedListener simListener;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Context context = request.nativeInterface.getContext();
        switch (request.action) {
            case "getType":
                request.callback.callback(new Response(getType(context)));
                return null;
            case "getDetails":
                request.callback.callback(new Response(getDetails(context)));
                return null;
            case ACTION_SUBSCRIBE:
            case ACTION_NETWORK_OBSERVER:
                // The callback is named by the action, so subscribe and registerNetworkObserver
                // can each be removed on their own. listen returns early if the system callback is
                // already registered.
                addCallback(new SubscribeCallback(request, request.action));
                listen(context);
                return null;
            case "unsubscribe":
                // unsubscribe is a sync action and answers through its return value; the two
                // unRegister actions are async and answer through the callback.
                removeCallback(ACTION_SUBSCRIBE);
                // stopListening unregisters only if the other name has no callback left either.
                stopListening(context);
                return Response.SUCCESS;
            case "unRegisterNetworkObserver":
                removeCallback(ACTION_NETWORK_OBSERVER);
                stopListening(context);
                request.callback.callback(Response.SUCCESS);
                return null;
            case "getSimOperators":
                request.callback.callback(getSimOperators(context));
                return null;
            case ACTION_SIM_OBSERVER:
                addCallback(new SimCallback(request));
                listenSim(context);
                return null;
            case "unRegisterSimObserver":
                removeCallback(ACTION_SIM_OBSERVER);
                stopListeningSim(context);
                request.callback.callback(Response.SUCCESS);
                return null;
            default:
                return Response.NO_ACTION;
        }
    }

    public static JSONObject getType(Context context) throws JSONException {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // getActiveNetwork returns null when no network is active, and
        // getNetworkCapabilities(null) then returns null, which reads as "none".
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        String type;
        if (caps == null) {
            type = "none";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            type = "wifi";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            type = "ethernet";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            type = cellularType(context);
        } else {
            type = "others";
        }
        JSONObject result = new JSONObject();
        result.put("type", type);
        // metered is false when the manager is missing.
        result.put("metered", manager != null && manager.isActiveNetworkMetered());
        return result;
    }

    /** The type, and the active network's signal strength and bandwidths. */
    public static JSONObject getDetails(Context context) throws JSONException {
        // Starts from getType's answer and adds the fields below. The capabilities are read a
        // second time, so with no active network only type and metered are present.
        JSONObject result = getType(context);
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps != null) {
            // Signal strength, plus the link's estimated downstream and upstream bandwidths in
            // kbps, all from NetworkCapabilities.
            result.put("signalStrength", caps.getSignalStrength());
            result.put("downstreamBandwidthKbps", caps.getLinkDownstreamBandwidthKbps());
            result.put("upstreamBandwidthKbps", caps.getLinkUpstreamBandwidthKbps());
        }
        return result;
    }

    private static String cellularType(Context context) {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        int networkType;
        try {
            // A missing TelephonyManager gives NETWORK_TYPE_UNKNOWN, which maps to "others" below.
            networkType = telephony == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : telephony.getDataNetworkType();
        } catch (SecurityException e) {
            // without READ_PHONE_STATE the generation is unknown
            return "others";
        }
        // Radio technologies are grouped by generation: HSPAP is "3g", LTE is "4g" and NR is "5g".
        // Anything unlisted, including unknown, is "others".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "others";
        }
    }

    private static Response getSimOperators(Context context) throws JSONException {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
        // Only active subscriptions are listed. The list is null when none are active, which leads
        // to the "no sim card" answer.
        List<SubscriptionInfo> subscriptions = manager == null ? null : manager.getActiveSubscriptionInfoList();
        JSONArray operators = new JSONArray();
        if (telephony != null && subscriptions != null) {
            int defaultData = SubscriptionManager.getDefaultDataSubscriptionId();
            for (SubscriptionInfo subscription : subscriptions) {
                int id = subscription.getSubscriptionId();
                JSONObject operator = new JSONObject();
                // createForSubscriptionId gives a TelephonyManager bound to that subscription, so
                // getSimOperator returns that SIM's MCC and MNC digits.
                operator.put("operator", telephony.createForSubscriptionId(id).getSimOperator());
                operator.put("slotIndex", subscription.getSimSlotIndex());
                operator.put("isDefaultDataOperator", id == defaultData);
                operators.put(operator);
            }
        }
        // No operators, whether from missing services, no subscriptions or an empty list, answers
        // with code 1001 instead of an empty result.
        if (operators.length() == 0) {
            return new Response(1001, "no sim card");
        }
        JSONObject result = new JSONObject();
        result.put("operators", operators);
        // size repeats the array length; for example, two active SIMs give size 2.
        result.put("size", operators.length());
        return new Response(result);
    }

    // Synchronized with stopListening so the check and assignment of networkCallback cannot
    // interleave with an unregister. Only the first caller registers; later callers reuse the same
    // callback.
    private synchronized void listen(Context context) {
        if (networkCallback != null) {
            return;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                // On registration Android reports the current default network through onAvailable,
                // so the first subscription triggers an event right away. Posting moves the event
                // off the system callback thread onto the main thread.
                mainHandler.post(() -> onNetworkChanged());
            }

            @Override
            public void onLost(android.net.Network network) {
                mainHandler.post(() -> onNetworkChanged());
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);
    }

    private void onNetworkChanged() {
        // Both names are signalled on every change because one system callback serves both. No
        // data is passed because each SubscribeCallback reads the type itself.
        sendEvent(0, ACTION_SUBSCRIBE, null);
        sendEvent(0, ACTION_NETWORK_OBSERVER, null);
    }

    /** Stops listening once neither subscribe nor the network observer is left. */
    private synchronized void stopListening(Context context) {
        if (hasCallback(ACTION_SUBSCRIBE) || hasCallback(ACTION_NETWORK_OBSERVER)) {
            return;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (networkCallback != null && manager != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
        // The field is cleared even when unregistering was skipped, so the next listen registers a
        // new callback.
        networkCallback = null;
    }

    private synchronized void listenSim(Context context) {
        SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
        // As with listen, only the first observer registers a system listener, and a missing
        // SubscriptionManager means no SIM events at all.
        if (simListener != null || manager == null) {
            return;
        }
        simListener = new SubscriptionManager.OnSubscriptionsChangedListener() {
            @Override
            public void onSubscriptionsChanged() {
                sendEvent(0, ACTION_SIM_OBSERVER, null);
            }
        };
        // mainHandler::post serves as the Executor, so onSubscriptionsChanged runs on the main
        // thread.
        manager.addOnSubscriptionsChangedListener(mainHandler::post, simListener);
    }

    private synchronized void stopListeningSim(Context context) {
        SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
        if (simListener != null && manager != null) {
            manager.removeOnSubscriptionsChangedListener(simListener);
        }
        // Clearing the field lets the next SIM observer register a fresh listener.
        simListener = null;
    }

    /**
     * Answers each network change with the new type, keeping the callback.
     */
    public final class SubscribeCallback extends HybridCallbackHandler {
        public SubscribeCallback(ActionRequest request, String name) {
            super(Network.this, name, request, true);
        }

        @Override
        public void onEvent(int what, Object data) {
            try {
                // The event's what and data are ignored. The type is read anew from the stored
                // request's context, so the answer reflects the state at delivery time.
                this.context.callback.callback(new Response(getType(this.context.nativeInterface.getContext())));
            } catch (JSONException e) {
                this.context.callback.callback(new Response(Response.CODE_GENERIC_ERROR, e.getMessage()));
            }
        }
    }

    /**
     * Answers each change of the SIM cards with the SIM operators, keeping the callback.
     */
    public final class SimCallback extends HybridCallbackHandler {
        public SimCallback(ActionRequest request) {
            super(Network.this, ACTION_SIM_OBSERVER, request, true);
        }

        @Override
        public void onEvent(int what, Object data) {
            try {
                // Re-reads all operators on every change. With no SIM left, this answers with the
                // 1001 "no sim card" response rather than an empty list.
                this.context.callback.callback(getSimOperators(this.context.nativeInterface.getContext()));
            } catch (JSONException e) {
                this.context.callback.callback(new Response(Response.CODE_GENERIC_ERROR, e.getMessage()));
            }
        }
    }
}
