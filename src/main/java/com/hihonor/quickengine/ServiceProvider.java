package com.hihonor.quickengine;

/**
 * The common type of the network kit's strategies: HttpServiceClient and RemoteConfigManager
 * collect them under this type, and each kind is told apart by the interfaces it adds.
 */
public interface ServiceProvider {
}
