/*
 * Holds eight ids for quantity strings, consecutive from 2131689472 to 2131689479. They are
 * resolved with Resources.getQuantityString, which picks a wording from a count, rather than with
 * getString.
 */
package org.brivirel.runtime;

public final class R$plurals {
    public static final int analyzer_feature_invoke_check_warning = 2131689472;
    public static final int analyzer_inspector_native_check_warning = 2131689473;
    public static final int analyzer_inspector_vdom_check_warning = 2131689474;
    public static final int analyzer_notice_expand_tips = 2131689475;
    public static final int analyzer_number_error_message = 2131689476;
    public static final int analyzer_number_warning_message = 2131689477;
    public static final int dialog_denied_tips_content_fragment1 = 2131689478;
    public static final int dialog_denied_tips_content_fragment2 = 2131689479;

    private R$plurals() {
    }
}
