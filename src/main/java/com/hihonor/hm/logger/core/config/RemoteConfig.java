/*
 * Carries the app ID, version name and secret needed to fetch the logger's remote configuration,
 * as plain mutable fields. Nothing here checks the values, and each one stays null until its
 * setter is called.
 */
package com.hihonor.hm.logger.core.config;

/**
 * 远程配置参数：拉取日志远程配置所需的应用ID、版本名与密钥
 * the parameters for fetching the remote log configuration
 */
public class RemoteConfig {
    private String remoteAppId;

    private String remoteVersionName;

    private String remoteSecret;

    public String getRemoteAppId() {
        return remoteAppId;
    }

    public void setRemoteAppId(String remoteAppId) {
        this.remoteAppId = remoteAppId;
    }

    public String getRemoteVersionName() {
        return remoteVersionName;
    }

    public void setRemoteVersionName(String remoteVersionName) {
        this.remoteVersionName = remoteVersionName;
    }

    public String getRemoteSecret() {
        return remoteSecret;
    }

    public void setRemoteSecret(String remoteSecret) {
        this.remoteSecret = remoteSecret;
    }
}
