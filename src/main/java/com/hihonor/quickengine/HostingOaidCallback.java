/*
 * Receives the remote reply to an OAID request and answers the card's bridge request. On success
 * it reads the result code from the bundle: code 5000 puts the identifiers and the transitional
 * flag into the result, and any other code puts an error message. Both paths report the outcome
 * with the time elapsed since startTime and then send the result to the request's callback. A
 * failed remote call instead replies with no permission.
 */
package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.enums.OaidOriginType;

import org.brivirel.honorcard.features.Device;

/**
 * 接收宿主 OAID 的远程回调结果并回复卡片请求
 */
public class HostingOaidCallback implements MessageCallback {
    public final Device device;
    public final BridgeRequest request;
    /**
     * Read on the SystemClock.elapsedRealtime clock, since the elapsed times are worked out as
     * that clock minus this value.
     */
    public final long startTime;
    /** The OaidOriginType value the results are reported under. */
    public final int originType;

    public HostingOaidCallback(Device serviceImpl, BridgeRequest request, long startTime) {
        // The public constructor tags results with the hosting origin, and subclasses can pass
        // another origin through the protected one.
        this(serviceImpl, request, startTime, OaidOriginType.HOSTING.getValue());
    }

    protected HostingOaidCallback(Device serviceImpl, BridgeRequest request, long startTime, int originType) {
        this.device = serviceImpl;
        this.request = request;
        this.startTime = startTime;
        this.originType = originType;
    }

    @Override
    public final void onFailed() {
        Logger3.debug("Card.Device", "getHostingOAID(request) | remote callback | onFailed");
        // A remote call failure is answered as no permission, tagged with this callback's origin.
        Device.replyNoPermission(request, originType, startTime, false);
    }

    @Override
    public final void onSucceed(@NonNull Bundle data) {
        int resultCode = data.getInt("resultCode");
        Logger3.debug(
                "Card.Device",
                "getHostingOAID(request) | onSucceed(Bundle data) reulstCode: " + resultCode);
        CardResultBuilder resultBuilder = new CardResultBuilder();
        if (resultCode == 5000) {
            resultBuilder.putBoolean("oaidGotten", true);
            String oaid = data.getString("data");
            resultBuilder.putString("oaid", oaid);
            String oaid2 = data.getString("data2");
            resultBuilder.putString("oaid2", oaid2);
            // A missing key reads as 0.
            int transitional = data.getInt("oaid_transitional", 0);
            resultBuilder.putInt(transitional, "transitional");
            Device.reportOaidSuccess(device, request.getPackage(), oaid, transitional, oaid2, originType, (SystemClock.elapsedRealtime() - startTime));
        } else {
            resultBuilder.putBoolean("oaidGotten", false);
            // The message is built from the result code and used for both the failure report and
            // the reply.
            String resultMsg = Device.getErrorMessage(device, resultCode);
            String sessionId = request.getPackage();
            Device.reportOaidFailed((SystemClock.elapsedRealtime() - startTime), originType, sessionId, resultMsg);
            resultBuilder.putString("message", resultMsg);
        }

        MapFactory.send(resultBuilder, request.callback);
    }
}
