/*
 * Rewrites a command line into tokens an Options-driven parser can read, splitting attached option
 * values into their own tokens. Plain words, "-" and "--" pass through, and defined options pass
 * unchanged. Once "--" or an unknown hyphenated token is seen, every later argument is copied
 * verbatim.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

import org.apache.commons.cli.Options;

public final class FlatteningCommandParser extends BaseCommandParser {
    @Override
    public final String[] flatten(Options options, String[] arguments) {
        ArrayList arrayList = new ArrayList();
        boolean addRemaining = false;
        for (int i = 0; i < arguments.length; i++) {
            String arg = arguments[i];
            if ("--".equals(arg)) {
                arrayList.add("--");
                addRemaining = true;
            } else if ("-".equals(arg)) {
                arrayList.add("-");
            } else if (!arg.startsWith("-")) {
                arrayList.add(arg);
            } else {
                String option = OptionUtils.stripLeadingHyphens(arg);
                // The whole name is checked first, so a defined option whose name contains the
                // separator or extra letters is never split.
                if (options.hasOption(option)) {
                    arrayList.add(arg);
                } else if (option.indexOf(61) != -1 && options.hasOption(option.substring(0, option.indexOf(61)))) {
                    // "--opt=value" is split into option and value
                    arrayList.add(arg.substring(0, arg.indexOf(61)));
                    arrayList.add(arg.substring(arg.indexOf(61) + 1));
                } else if (options.hasOption(arg.substring(0, 2))) {
                    // "-Xvalue" is split into "-X" and "value"
                    arrayList.add(arg.substring(0, 2));
                    arrayList.add(arg.substring(2));
                } else {
                    // An unknown option ends interpretation: with only -a defined, {"-zq", "-ab"}
                    // gives {"-zq", "-ab"}, the second not split into "-a" and "b".
                    addRemaining = true;
                    arrayList.add(arg);
                }
            }
            if (addRemaining) {
                while (true) {
                    i++;
                    if (i >= arguments.length) {
                        break;
                    }
                    arrayList.add(arguments[i]);
                }
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }
}
