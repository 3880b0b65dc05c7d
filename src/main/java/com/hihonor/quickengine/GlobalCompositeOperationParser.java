package com.hihonor.quickengine;

public final class GlobalCompositeOperationParser extends AttributeRegistry.AttributeFactory {
    public GlobalCompositeOperationParser() {
        super("globalCompositeOperation", 1);
    }

    @Override
    public final ParsedProperty parse(String[] strArr, String str) {
        String str2 = strArr[0];
        // Accepts only these eleven composite names, matched case-sensitively. Anything else,
        // including null, is logged and yields null.
        if (("source-over".equals(str2) || "source-atop".equals(str2) || "source-in".equals(str2) || "source-out".equals(str2) || "destination-over".equals(str2) || "destination-atop".equals(str2) || "destination-in".equals(str2) || "destination-out".equals(str2) || "lighter".equals(str2) || "copy".equals(str2) || "xor".equals(str2)) ? true : false) {
            return new CompositeOperation(this.name, str, str2);
        }
        Logger3.i("Parser", "globalCompositeOperation: operation is invalid");
        // Only this detail log includes the rejected value.
        Logger3.detail("Parser", "globalCompositeOperation:" + str2 + " is invalid");
        return null;
    }
}
