/*
 * Holds one ServiceRecord reference, set once at construction.
 */
package com.hihonor.quickengine;

public final class ServiceHolder {
    public final ServiceRecord holder;

    public ServiceHolder(ServiceRecord serviceRecord) {
        this.holder = serviceRecord;
    }
}
