/*
 * Reads a JSON object with keys "k", "x" and "y" into an animatable position: "k" becomes a list
 * of path keyframes, while "x" and "y" become separate dimensions. parseAnimatableValue walks the
 * object and calls parseKeyframes for "k"; when "k" is present it wins over "x" and "y".
 * Expression strings under "x" or "y" are skipped and reported as a composition warning.
 */
package com.hihonor.quickengine;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class KeyframeParser
{
    /**
     * Indexes 0, 1 and 2 in the switch of parseAnimatableValue match "k", "x" and "y".
     */
    public static final JsonReader.Options KEY_NAMES = JsonReader.Options.of("k", "x", "y");

    private KeyframeParser()
    {
    }

    public static AnimatablePathValue parseKeyframes(com.airbnb.lottie.parser.moshi.a reader, Composition composition) throws IOException
    {
        ArrayList list = new ArrayList<>();

        // An array yields one PathKeyframe per element, each treated as an animated keyframe when
        // the element is an object; any other value yields a single static keyframe from a point
        // scaled by Utils.dpScale().
        if (reader.J() == JsonReader.Token.BEGIN_ARRAY)
        {
            reader.k();
            while (reader.E())
            {
                boolean isKeyframesStart = reader.J() == JsonReader.Token.BEGIN_OBJECT;
                Keyframe keyframeParser = KeyframeParser2.parseValue(reader, composition, Utils.dpScale(), PathParser.INSTANCE, isKeyframesStart);
                list.add(new PathKeyframe(composition, keyframeParser));
            }
            reader.A();

            // End frames are filled in only for the array case, after every keyframe has been
            // collected.
            KeyframeUtils.setEndFrames(list);
        }
        else
        {
            list.add(new Keyframe(JsonUtils.readPoint(reader, Utils.dpScale())));
        }
        return new AnimatablePathValue(list);
    }

    public static AnimatableValue parseAnimatableValue(com.airbnb.lottie.parser.moshi.a reader, Composition composition)
            throws IOException
    {
        AnimatableDimension animatableDimension = null;
        AnimatableDimension animatableDimension2 = null;
        AnimatablePathValue keyframes = null;
        boolean z = false;
        reader.l();
        while (reader.J() != JsonReader.Token.END_OBJECT)
        {
            switch (reader.L(KEY_NAMES))
            {
                case 0:
                    keyframes = parseKeyframes(reader, composition);
                    break;
                case 1:
                    if (reader.J() == JsonReader.Token.STRING)
                    {
                        reader.N();
                        z = true;
                        break;
                    }
                    animatableDimension = AnimatableValueParser.parseDimension(reader, composition, true);
                    break;
                case 2:
                    if (reader.J() == JsonReader.Token.STRING)
                    {
                        reader.N();
                        z = true;
                        break;
                    }
                    animatableDimension2 = AnimatableValueParser.parseDimension(reader, composition, true);
                    break;
                default:
                    reader.M();
                    reader.N();
                    break;
            }
        }
        reader.D();
        if (z)
        {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        if (keyframes != null)
        {
            return keyframes;
        }
        // Without "k" the y dimension is passed first and x second; either may be null when its
        // key was absent or held an expression.
        return new SplitPathValue(animatableDimension2, animatableDimension);
    }
}
