package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.ArraySet;

import com.hihonor.android.appclip.AppClipInfo;
import com.hihonor.android.interaction.model.AppClipData;

/**
 * InteractionMessage
 *
 */
public class InteractionMessage implements Parcelable {
    /**
     * The list of packages to be observed, only used when obtain message
     */
    public static final String EXTRA_OBSERVE_PACKAGES = "interaction.extra.OBSERVE_PACKAGES";

    /**
     * Extra key for the app mutual exclusion rule, used to protect your services.
     */
    public static final String EXTRA_APP_MUTUAL_EXCLUSION = "interaction.extra.APP_MUTUAL_EXCLUSION";

    /**
     * Parcelable describing a service's request to be displayed: its identity, state, timing, app
     * clip data, and the entrances and shapes it applies for.
     */
    public InteractionMessage() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get service type
     *
     */
    public String getServiceType() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set service type
     *
     */
    public void setServiceType(String serviceType) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get service name
     *
     */
    public String getServiceName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set service name
     *
     */
    public void setServiceName(String serviceName) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get service Id
     *
     */
    public String getServiceId() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set service Id
     *
     */
    public void setServiceId(String serviceId) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get service state
     *
     */
    public int getServiceState() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set service state
     *
     */
    public void setServiceState(int serviceState) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get degree level
     *
     */
    public String getDegreeLevel() {
        // The degree level is a free-form String. Nothing in this file checks its value.
        throw new RuntimeException("Stub!");
    }

    /**
     * Set degree level to display
     *
     */
    public void setDegreeLevel(String degreeLevel) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get final node
     *
     */
    public boolean isFinalNode() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set final node
     *
     */
    public void setFinalNode(boolean finalNode) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the minimum delay between recalls.
     *
     */
    public long getFinishShowDelayTime() {
        // The value is a long with no unit stated in this file. It must be read the same way
        // wherever it is set.
        throw new RuntimeException("Stub!");
    }

    /**
     * Set the minimum delay between recalls.
     *
     */
    public void setFinishShowDelayTime(long delayTime) {
        throw new RuntimeException("Stub!");
    }

    /**
     * get refresh interval
     *
     */
    public long getRefreshInterval() {
        // Same as the finish delay: a long whose unit is not stated here.
        throw new RuntimeException("Stub!");
    }

    /**
     * Set interval to refresh data
     *
     */
    public void setRefreshInterval(long refreshInterval) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get source package name of the message
     *
     */
    public String getSourcePackageName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set source package name of the message
     *
     */
    public void setSourcePackageName(String packageName) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get deeplink
     *
     */
    public String getDeepLink() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set deep link
     *
     */
    public void setDeepLink(String deepLink) {
        throw new RuntimeException("Stub!");
    }

    /**
     * get app clip info
     *
     */
    public AppClipInfo getAppClipInfo() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set appclip info
     *
     */
    public void setAppClipInfo(AppClipInfo appClipInfo) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get Service Switch Info
     *
     */
    public ServiceSwitchInfo getServiceSwitchInfo() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set service switch info
     *
     */
    public void setServiceSwitchInfo(ServiceSwitchInfo serviceSwitchInfo) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get app clip data
     *
     */
    public AppClipData getAppClipData() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set appClip data
     *
     */
    public void setAppClipData(AppClipData appClipData) {
        throw new RuntimeException("Stub!");
    }

    /**
     * get the entrance that this service had applied for display
     *
     */
    public ArraySet<SystemEntrance> getDisplayEntrance() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Add display entrance, can applied multiple entrance
     *
     */
    public void addDisplayEntrance(SystemEntrance... entrance) {
        // Varargs, so several entrances can be added in one call. A call with no arguments passes
        // an empty array.
        throw new RuntimeException("Stub!");
    }

    /**
     * Set display entrance
     *
     */
    public void setDisplayEntrances(ArraySet<SystemEntrance> entrances) {
        // It takes an ArraySet, so an entrance given twice is kept only once.
        throw new RuntimeException("Stub!");
    }

    /**
     * getDisplayShapes
     *
     */
    public ArrayMap<SystemEntrance, ArraySet<Shape>> getDisplayShapes() {
        // Maps each entrance to its set of shapes, so a shape appears at most once per entrance.
        throw new RuntimeException("Stub!");
    }

    /**
     * Add a display shape for the entrance
     */
    public void addDisplayShapes(SystemEntrance webDisplayEntrance,
            Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set display shapes
     *
     */
    public void setDisplayShapes(ArrayMap<SystemEntrance, ArraySet<Shape>> displayShapes) {
        // Accepts the same map form that getDisplayShapes returns.
        throw new RuntimeException("Stub!");
    }

    /**
     * Get displaying status
     *
     */
    public boolean isDisplaying() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set display flag, indicating whether the status is showing
     *
     */
    public void setDisplaying(boolean displaying) {
        // The flag records whether the message is currently being shown.
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the extra.
     *
     */
    public Bundle getExtra() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set extra data
     *
     */
    public void setExtra(Bundle bundle) {
        // Keys such as EXTRA_OBSERVE_PACKAGES and EXTRA_APP_MUTUAL_EXCLUSION are looked up in this
        // Bundle.
        throw new RuntimeException("Stub!");
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     */
    public int describeContents() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Convert InteractionMessage to string format
     *
     */
    public String toString() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Write to parcel
     *
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The field order written here must match the order CREATOR reads.
        throw new RuntimeException("Stub!");
    }
    /**
     * The creator must rebuild every field in exactly the order writeToParcel wrote it.
     */
    public static final Parcelable.Creator<InteractionMessage> CREATOR
            = null;
}
