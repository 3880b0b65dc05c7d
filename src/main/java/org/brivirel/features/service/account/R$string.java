/*
 * Holds two string resource ids as int constants, and the private constructor keeps the class from
 * being instantiated.
 */
package org.brivirel.features.service.account;

public final class R$string {

    public static final int app_name = 2131820722;
    public static final int scope_mobile_number = 2131821299;

    private R$string() {
    }

}
