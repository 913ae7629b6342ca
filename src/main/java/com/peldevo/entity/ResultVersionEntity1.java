/*
 * A read-only version record with three string fields, each exposed through a getter and none
 * through a setter.
 */
package com.peldevo.entity;

/**
 * 最新版本：版本号、升级方式（"normal" 为普通更新，其余为强制更新）与安装包地址
 */
public class ResultVersionEntity1 {

    private String version;
    private String mold;
    private String upgradeUrl;

    public String getVersion() {
        return version;
    }

    public String getMold() {
        return mold;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }
}
