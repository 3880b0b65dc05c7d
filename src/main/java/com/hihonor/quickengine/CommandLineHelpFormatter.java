/*
 * Formats a help listing for Apache Commons CLI options. Each option gets a left column of flag
 * names and an argument placeholder, padded to the widest such column and followed by its
 * description, which is wrapped to a given width. printOptions makes two passes over the sorted
 * options: it first builds every prefix to find the widest, then lays out the lines.
 * findWrapPosition picks each break, rtrim strips trailing blanks from each emitted line, and
 * createSpaces makes the padding.
 */
package com.hihonor.quickengine;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

public final class CommandLineHelpFormatter {
    public final int maxWidth = 74;
    public final int leftPadding = 1;
    public final int descPadding = 3;
    /**
     * Lines are joined with the platform separator, so the output differs between systems that use
     * \n and those that use \r\n.
     */
    public final String newLine = System.getProperty("line.separator");
    public final String shortOptPrefix = "-";
    public final String longOptPrefix = "--";
    public final OptionComparator optionComparator = new OptionComparator();

    public CommandLineHelpFormatter() {
    }

    public static String createSpaces(int count) {
        StringBuffer stringBuffer = new StringBuffer(count);
        for (int index = 0; index < count; index++) {
            stringBuffer.append(' ');
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the index at which to cut str so the first piece fits in width, or -1 when no cut is
     * needed or none is found. A newline or tab at index width or earlier wins, and the cut goes
     * just after it. Otherwise the search goes back from index width to the nearest space, newline
     * or carriage return, and goes forward only if none lies past index 0. Example: width 10 and
     * "hello world foo" have no newline or tab, index 10 is 'd', and the backward scan stops at
     * the space at 5, so 5 is returned.
     */
    public static int findWrapPosition(int width, String str) {
        int indexOf = str.indexOf(10, 0);
        if (indexOf == -1 || indexOf > width) {
            indexOf = str.indexOf(9, 0);
            if (indexOf == -1 || indexOf > width) {
                int startPos = width + 0;
                // A string of at most width characters needs no cut.
                if (startPos >= str.length()) {
                    return -1;
                }
                // Look backwards for a break character first
                int pos = startPos;
                while (pos >= 0) {
                    char charAt = str.charAt(pos);
                    if (charAt == ' ' || charAt == '\n' || charAt == '\r') {
                        break;
                    }
                    pos--;
                }
                // A break at index 0 is rejected because it would leave an empty first line. The
                // forward scan then takes the first break past width, so a word too long for the
                // line is kept whole rather than split.
                if (pos > 0) {
                    return pos;
                }
                // Otherwise look forwards
                while (startPos < str.length()) {
                    char charAt2 = str.charAt(startPos);
                    if (charAt2 == ' ' || charAt2 == '\n' || charAt2 == '\r') {
                        break;
                    }
                    startPos++;
                }
                // Reaching the end without a break means the rest is one unbroken word, so it is
                // left as it is.
                return startPos == str.length() ? -1 : startPos;
            }
        }
        return indexOf + 1;
    }

    /**
     * Strips trailing whitespace only; null and empty strings come back unchanged.
     */
    public static String rtrim(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        int length = str.length();
        while (length > 0 && Character.isWhitespace(str.charAt(length - 1))) {
            length--;
        }
        return str.substring(0, length);
    }

    public final void printOptions(PrintWriter printWriter, int width, Options options, int leftPad, int descPad) {
        StringBuffer stringBuffer = new StringBuffer();
        String leftPadding = createSpaces(leftPad);
        String descPadding = createSpaces(descPad);
        ArrayList<StringBuffer> prefixList = new ArrayList<>();
        List<Option> optionList = options.helpOptions();
        Collections.sort(optionList, this.optionComparator);
        int maxPrefixLength = 0;
        for (Option option : optionList) {
            StringBuffer prefix = new StringBuffer(8);
            // Long-only options get three extra spaces in place of a one-character short flag and
            // its comma, so their --name lines up with the --name of "-x,--name" options.
            if (option.getOpt() == null) {
                prefix.append(leftPadding);
                prefix.append(new StringBuffer("   ").append(this.longOptPrefix).toString());
                prefix.append(option.getLongOpt());
            } else {
                prefix.append(leftPadding);
                prefix.append(this.shortOptPrefix);
                prefix.append(option.getOpt());
                if (option.hasLongOpt()) {
                    prefix.append(',');
                    prefix.append(this.longOptPrefix);
                    prefix.append(option.getLongOpt());
                }
            }
            if (option.hasArg()) {
                if (option.hasArgName()) {
                    prefix.append(" <");
                    prefix.append(option.getArgName());
                    prefix.append(">");
                } else {
                    prefix.append(' ');
                }
            }
            prefixList.add(prefix);
            if (prefix.length() > maxPrefixLength) {
                maxPrefixLength = prefix.length();
            }
        }
        Iterator<Option> iterator = optionList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Option option = iterator.next();
            StringBuffer line = new StringBuffer(prefixList.get(index).toString());
            index++;
            // Every prefix is padded to the widest length so that all descriptions start in one
            // column. With leftPad 1, " -h,--help" is 10 characters and "    --verbose" is 13, so
            // the first gets 3 spaces. With descPad 3, both descriptions start at column 16, which
            // is also nextLineTabStop.
            if (line.length() < maxPrefixLength) {
                line.append(createSpaces(maxPrefixLength - line.length()));
            }
            line.append(descPadding);
            int nextLineTabStop = maxPrefixLength + descPad;
            if (option.getDescription() != null) {
                line.append(option.getDescription());
            }
            String text = line.toString();
            int pos = findWrapPosition(width, text);
            if (pos != -1) {
                stringBuffer.append(rtrim(text.substring(0, pos)));
                stringBuffer.append(this.newLine);
                // When the indent would fill the whole width, continuation lines are indented by
                // one space instead, so each still has room for text.
                if (nextLineTabStop >= width) {
                    nextLineTabStop = 1;
                }
                String padding = createSpaces(nextLineTabStop);
                while (true) {
                    text = new StringBuffer().append(padding).append(text.substring(pos).trim()).toString();
                    pos = findWrapPosition(width, text);
                    if (pos == -1) {
                        stringBuffer.append(text);
                        break;
                    }
                    // A break at nextLineTabStop - 1 is the last indent space, which means the
                    // first word does not fit in the remaining room. Cutting there would emit a
                    // blank line and then rebuild the same text, looping forever, so the word is
                    // cut hard at width instead.
                    if (text.length() > width && pos == nextLineTabStop - 1) {
                        pos = width;
                    }
                    stringBuffer.append(rtrim(text.substring(0, pos)));
                    stringBuffer.append(this.newLine);
                }
            } else {
                stringBuffer.append(rtrim(text));
            }
            if (iterator.hasNext()) {
                stringBuffer.append(this.newLine);
            }
        }
        printWriter.println(stringBuffer.toString());
    }

    /**
     * Orders options by getKey, ignoring case. In Commons CLI the key is the short name, or the
     * long name when there is no short name, so long-only options sort among the short ones by
     * their long name.
     */
    public static final class OptionComparator implements Comparator {
        private OptionComparator() {
        }

        @Override // java.util.Comparator
        public final int compare(Object obj, Object obj2) {
            return ((Option) obj).getKey().compareToIgnoreCase(((Option) obj2).getKey());
        }
    }
}
