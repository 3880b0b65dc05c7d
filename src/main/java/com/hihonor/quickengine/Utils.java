/*
 * Static helpers for building strings, logging through Logger3 and small map and callback tasks.
 * Its instance methods implement several library callback interfaces by delegating to library
 * factories or creators, or by doing nothing. Arguments are appended in order, so a null becomes
 * the text null, except where a builder is constructed from a null string, which throws. The
 * logging helpers build the message first and pass the tag separately.
 */
package com.hihonor.quickengine;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class Utils implements Function, ListenerSet.Event, Bundleable.Creator, HlsExtractorFactory, TrackSelector.InvalidationListener {
    /**
     * Subtracts, scales, then shifts: (f - f2) * f3 + f4. For example, f 5, f2 1, f3 2 and f4 3
     * give 11.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        // str seeds the builder, so a null first argument throws NullPointerException, while later
        // nulls are appended as null.
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * Appends the throwable's message, or null when it has none, and returns the builder's whole
     * text. The caller's builder keeps the appended message.
     */
    public static String appendMessage(Throwable th, StringBuilder sb) {
        sb.append(th.getMessage());
        return sb.toString();
    }

    public static void logInfo(String prefix, int value, String tag) {
        // Logs at error level with the tag; for example, ("count=", 3, "T") logs "count=3" under
        // "T".
        Logger3.error(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logWithTag(String prefix, String suffix, String tag) {
        // The tag is the last argument and the message is the prefix followed by the suffix.
        Logger3.error(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logDebug(String prefix, String suffix, String tag) {
        // Builds the message the same way as logWithTag but logs at debug level.
        Logger3.debug(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static StringBuilder newBuilder(String text) {
        // Appending to an empty builder turns a null text into "null". The constructor form used in
        // newBuilderWithNumber throws on null.
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithNumber(String prefix, int number, String suffix) {
        // For example, ("page ", 2, " of") gives "page 2 of".
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderWithNumbers(String prefix, int first, String middle, int second, String suffix) {
        // For example, ("(", 3, ",", 4, ")") gives "(3,4)".
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    @Override
    public Object apply(Object statement) {
        // Runs the statement as an UPDATE or DELETE and boxes the number of affected rows.
        return Integer.valueOf(((SupportSQLiteStatement) statement).executeUpdateDelete());
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Delegates to TrackGroupArray's creator, so the bundle must describe a TrackGroupArray.
        return TrackGroupArray.CREATOR.fromBundle(bundle);
    }

    public static ArrayList putNewList(Map map, Object key) {
        // Replaces any value already stored under the key and returns the new empty list for the
        // caller to fill.
        ArrayList arrayList = new ArrayList();
        map.put(key, arrayList);
        return arrayList;
    }

    public static String appendAll3(StringBuilder sb, String str, String str2, String str3) {
        // This and appendAll4 change the caller's builder and return its full text, including
        // anything it held before.
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void emitResult(int code, String message, String data, CallbackResultListener callback) {
        // Wraps the three values in one CallbackResult and delivers it to the callback on the
        // calling thread.
        callback.onResult(new CallbackResult(code, message, data));
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        // Every HLS chunk goes to the MediaParser-based extractor factory, with all arguments
        // passed through unchanged.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public void invoke(Object listener) {
        // The player library no longer has a seek-processed callback, so there is nothing to tell
        // the listener.
    }

    public static String appendAll4(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static void putPair(HashMap hashMap, String key, String value, int number, String numberKey) {
        // Stores key→value and numberKey→number as text; if key equals numberKey, the second put wins.
        hashMap.put(key, value);
        hashMap.put(numberKey, String.valueOf(number));
    }

    public static void logBoolean(StringBuilder sb, boolean value, String tag) {
        // Appends true or false to the message before logging it at debug level.
        sb.append(value);
        Logger3.debug(tag, sb.toString());
    }

    public static void logJsonError(JSONException jSONException, StringBuilder sb, String tag) {
        // Logs only the exception's message, not its stack trace.
        sb.append(jSONException.getMessage());
        Logger3.error(tag, sb.toString());
    }

    public static void logError(Throwable th, StringBuilder sb) {
        sb.append(th.getMessage());
        // Uses the fixed tag NBSAgent instead of taking a tag from the caller.
        Logger3.error("NBSAgent", sb.toString());
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        // As in DownloadHelper, whose track selector ignores invalidations.
    }
}
