/*
 * Holds a package name and the version a pre-install run should reach, both fixed at construction.
 * checkTask compares targetVersion with the installed versionCode, and toString feeds the log
 * lines.
 */
package com.hihonor.quickengine.card.preinstall;

/**
 * 任务实体
 */
public class PreInstallTask {
    private String pkg;

    private int targetVersion;

    /**
     * 任务实体
     *
     * @param pkg 包名
     * @param targetVersion 版本号
     */
    public PreInstallTask(String pkg, int targetVersion) {
        this.pkg = pkg;
        this.targetVersion = targetVersion;
    }

    public String getPkg() {
        return pkg;
    }

    public int getTargetVersion() {
        return targetVersion;
    }

    @Override
    public String toString() {
        return "PreInstallTask{" + "pkg='" + pkg + '\'' + ", targetVersion=" + targetVersion + '}';
    }
}
