/*
 * Keeps the device identifier passed in along with the device model, which is read once at
 * construction. toString masks the identifier so its value never appears in printed output.
 */
package com.hihonor.pkiauth.pki.model.req;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 上报的设备信息
 */
@Keep
public class MetaReqDeviceInfo {
    private final String oaid;
    private final String model;

    /**
     * 构造
     *
     * @param oaid oaid
     */
    public MetaReqDeviceInfo(String oaid) {
        this.oaid = oaid;
        // The model is fixed at construction, so getModel never reads Build again.
        this.model = getDeviceModel();
    }

    private String getDeviceModel() {
        String model = Build.MODEL;
        // TextUtils.isEmpty is true for both null and zero-length strings. Either case falls back
        // to Build.PRODUCT.
        if (TextUtils.isEmpty(model)) {
            return Build.PRODUCT;
        } else {
            return model;
        }
    }

    public String getModel() {
        return model;
    }

    public String getOaid() {
        return oaid;
    }

    @NonNull
    @Override
    public String toString() {
        // oaid 不输出明文
        return "MetaReqDeviceInfo{oaid='" + "******" + "', model='" + model + "'}";
    }
}
