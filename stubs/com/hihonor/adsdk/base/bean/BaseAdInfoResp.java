// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.bean;

/** The ad server's answer to an ad request: its code and message. */
public class BaseAdInfoResp {
    public int code;
    public String message;
}
