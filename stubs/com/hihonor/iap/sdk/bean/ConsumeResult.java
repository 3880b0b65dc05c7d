// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.bean;

public class ConsumeResult {
    private String sigAlgorithm;

    public String getSigAlgorithm() {
        return sigAlgorithm;
    }
}
