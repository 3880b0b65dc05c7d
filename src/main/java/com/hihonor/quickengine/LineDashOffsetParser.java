/*
 * Parses a lineDashOffset attribute into a LineDashOffsetProperty from its first value, returning
 * null after logging when FloatParseUtils rejects that value.
 */
package com.hihonor.quickengine;

public final class LineDashOffsetParser extends AttributeParsers.AttributeFactory
{
    public LineDashOffsetParser()
    {
        super("lineDashOffset", 1);
    }

    @Override
    public final ParsedProperty create(String[] attributeValues, String attributeName)
    {
        // attributeValues needs at least one element, or this throws
        // ArrayIndexOutOfBoundsException.
        float dashOffset = FloatParseUtils.parseFloat(attributeValues[0]);
        LineDashOffsetProperty lineDashOffsetProperty = null;
        if (FloatParseUtils.isInvalid(dashOffset))
        {
            LogUtils2.logWithTag("parse lineDashOffset error,parameter is invalid,", attributeName, "Parser");
        } else
        {
            lineDashOffsetProperty = new LineDashOffsetProperty(attribute, attributeName, dashOffset);
        }
        return lineDashOffsetProperty;
    }
}
