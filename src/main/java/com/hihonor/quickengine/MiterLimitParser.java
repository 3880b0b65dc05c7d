package com.hihonor.quickengine;

/**
 * 说明: MiterLimitParser
 *
 */
public final class MiterLimitParser extends AttributeRegistry.AttributeFactory {
    /**
     * 说明: 初始化
     */
    public MiterLimitParser() {
        // The name set here is the one every FloatValueProperty built by parse() carries.
        super("miterLimit", 1);
    }

    @Override
    /**
     * 说明: 解析
     * @param params params
     * @param id id
     * @return ParsedProperty
     */
    public ParsedProperty parse(String[] params, String id) {
        // Only params[0] is read, so an empty array throws ArrayIndexOutOfBoundsException. An
        // invalid float is logged and yields null, so callers must handle null.
        float miterLimit = FloatParseUtils.parseFloat(params[0]);
        if (FloatParseUtils.isInvalid(miterLimit)) {
            Utils.logWithTag(
                    "parse miterLimit error,parameter is invalid,", id, "Parser");
            return null;
        }
        return new FloatValueProperty(this.name, id, miterLimit);
    }
}
