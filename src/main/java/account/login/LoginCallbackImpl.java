package account.login;

import android.os.Bundle;

import com.hihonor.quickengine.HnIDCallback;

/**
 * Binder callback of a sign-in request: the account service's login result (transaction code 1)
 * arrives in onResult.
 */
public abstract class LoginCallbackImpl extends HnIDCallback.Stub {
    /**
     * @param retCode result code of the sign-in
     * @param bundle  the account data, or null
     */
    public abstract void onResult(int retCode, Bundle bundle);
}
