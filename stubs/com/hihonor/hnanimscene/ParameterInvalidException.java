// Stand-in for the device's animation-scene service (not on this device): no scene parameters are known.
package com.hihonor.hnanimscene;

public class ParameterInvalidException extends Exception {
    public ParameterInvalidException(String message) {
        super(message);
    }
}
