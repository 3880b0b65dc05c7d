package com.hihonor.android.interaction.display;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.android.interaction.model.CapsuleInfo;

import java.util.List;

/**
 * InteractionDisplayInfo
 *
 */
public class InteractionDisplayInfo implements Parcelable {

    /**
     * Extra key for exclusion rule of the InteractionDisplay service, only valid for write mode.
     * Used to configure that specified platform package names are excluded when calculating the top position.
     */
    public static final String EXTRA_EXCLUSION_PACKAGE = "display.info.extra.EXCLUSION_PACKAGE";

    /**
     * Parcelable record for one display instance, delivered through the
     * IInteractionRegisterListener callbacks. Fields from both read mode and write mode share this
     * one type.
     */
    public InteractionDisplayInfo() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get entrance
     *
     */
    public SystemEntrance getSystemEntrance() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set entrance
     *
     */
    public void setSystemEntrance(SystemEntrance entrance) {
        throw new RuntimeException("Stub!");
    }

    /**
     * App has to define a unique id when multiple instances
     *
     */
    public String getInstanceId() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set instanceId
     *
     */
    public void setInstanceId(String instanceId) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Specifies the service type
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
     * The service name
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
     * Service id
     *
     */
    public String getServiceId() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set service id
     *
     */
    public void setServiceId(String serviceId) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The service current state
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
     * Used to query and modify the top/sticky state of service in the queue
     */
    public boolean isTop() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Counterpart of isTop. It sets the top/sticky state of this service in the queue.
     */
    public void setIsTop(boolean top) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Package name of application to which the service belongs to, only valid for read mode.
     *
     */
    public String getHostPackageName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set host package name
     *
     */
    public void setHostPackageName(String packageName) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Gets deepLink for the service, only valid for read mode.
     *
     */
    public String getDeepLink() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set deeplink
     *
     */
    public void setDeepLink(String deepLink) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Gets card data, which is displayed on the shape
     *
     */
    public CardData getCardData() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set card data
     *
     */
    public void setCardData(CardData cardData) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Gets capsule info, which is displayed on the capsule shape, only valid for write mode
     *
     */
    public CapsuleInfo getCapsuleInfo() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Set capsule info
     *
     */
    public void setCapsuleInfo(CapsuleInfo info) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the detailed information after the merge when multiple services are merged.
     *
     */
    public List<RankItem> getRankItems() {
        // The list type is List here, while RankInfo stores its items as ArrayList.
        throw new RuntimeException("Stub!");
    }

    /**
     * Set rank items
     *
     */
    public void setRankItems(List<RankItem> rankItems) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Gets extra content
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
     * Text form of the record, meant for logs. Nothing in this file reads it back.
     */
    public String toString() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Write to parcel
     *
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The field order written here is the order CREATOR must read. Any field added on one side
        // has to be added on the other, or later fields are read from the wrong offset.
        throw new RuntimeException("Stub!");
    }
    /**
     * Stub.onTransact passes this creator to readTypedObject for onCreate, onUpdate, onRemove and
     * each entry of onConnected.
     */
    public static final Parcelable.Creator<InteractionDisplayInfo> CREATOR = null;
}
