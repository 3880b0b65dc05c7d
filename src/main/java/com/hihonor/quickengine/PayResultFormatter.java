/*
 * Builds status strings that begin resultStatus={code};memo={memo};result={, including a
 * ready-made one for the CANCELED status.
 */
package com.hihonor.quickengine;

public final class PayResultFormatter {
    public static boolean enabled;
    public static String resultText;

    public static String getCanceledResult() {
        // The canceled result uses b() and a() of the c value looked up from CANCELED, with an
        // empty result part.
        com.alipay.sdk.app.c status = com.alipay.sdk.app.c.b(com.alipay.sdk.app.c.CANCELED.b());
        return formatResult(status.b(), status.a(), "");
    }

    /**
     * The third argument fills the result part and is handed, with "}", to MiscUtils2.joinThree.
     */
    public static String formatResult(int i, String memo, String resultStatus) {
        StringBuilder sb = new StringBuilder("resultStatus={");
        sb.append(i);
        sb.append("};memo={");
        sb.append(memo);
        sb.append("};result={");
        return MiscUtils2.joinThree(sb, resultStatus, "}");
    }
}
