/*
 * Holds the int identifiers of three quantity strings for the analyzer's notice expand tip and its
 * error and warning counts, as consecutive compile-time constants from 2131689475 to 2131689477.
 */
package org.brivirel.honorcard.runtime;

public final class R$plurals {


    public static final int analyzer_notice_expand_tips = 2131689475;

    public static final int analyzer_number_error_message = 2131689476;

    public static final int analyzer_number_warning_message = 2131689477;

    private R$plurals() {
    }
}
