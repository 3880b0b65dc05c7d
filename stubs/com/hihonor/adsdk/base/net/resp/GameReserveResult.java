// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.net.resp;

/** An answer of the ad server: its code and message. */
public class GameReserveResult {
    public int code;
    public String message;
}
