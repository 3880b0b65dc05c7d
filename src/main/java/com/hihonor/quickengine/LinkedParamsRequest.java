/*
 * ParamsRequest variant that takes its parameters as a LinkedHashMap and passes both arguments to
 * the superclass constructor.
 */
package com.hihonor.quickengine;

import java.util.LinkedHashMap;

public final class LinkedParamsRequest extends ParamsRequest {
    public LinkedParamsRequest(String function, LinkedHashMap params) {
        super(function, params);
    }
}
