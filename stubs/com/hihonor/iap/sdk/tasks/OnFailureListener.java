// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.tasks;

import com.hihonor.iap.framework.data.ApiException;

public interface OnFailureListener {
    void onFailure(ApiException exception);
}
