/*
 * Parses the canvas globalCompositeOperation attribute from a single argument, accepting only one
 * of eleven named modes.
 */
package com.hihonor.quickengine;

public final class GlobalCompositeOperationParser extends AttributeRegistry.AttributeFactory {
    public GlobalCompositeOperationParser() {
        super("globalCompositeOperation", 1);
    }

    @Override
    public final ParsedProperty parse(String[] parts, String arguments) {
        String operation = parts[0];
        // Matching is exact and case-sensitive, so values such as "Source-Over" or "multiply" are
        // rejected.
        if (("source-over".equals(operation) || "source-atop".equals(operation) || "source-in".equals(operation) || "source-out".equals(operation) || "destination-over".equals(operation) || "destination-atop".equals(operation) || "destination-in".equals(operation) || "destination-out".equals(operation) || "lighter".equals(operation) || "copy".equals(operation) || "xor".equals(operation)) ? true : false) {
            return new CompositeOperation(this.name, arguments, operation);
        }
        // An invalid value yields null after two log lines: a short info line, and a detail line
        // that names the rejected value.
        Logger3.i("Parser", "globalCompositeOperation: operation is invalid");
        Logger3.detail("Parser", "globalCompositeOperation:" + operation + " is invalid");
        return null;
    }
}
