/*
 * Evaluates template expressions in card text against a JSON data object. compile finds each
 * {{...}} span and hands it to parseExpression. parseExpression tries four readers in a fixed
 * order: $t/$tc resource lookups, dotted or indexed JSON paths, &&/||/! logic, and then a plain
 * key lookup. A whole string wrapped in [ ] goes to ExprContext.evalExpr instead. The resource map
 * set by updateLocale is shared state read by every $t and $tc lookup, so it must be set before
 * those expressions can resolve.
 */
package org.brivirel.honorcard.render.lite

import android.text.TextUtils
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils2
import com.hihonor.quickengine.MiscUtils3
import org.brivirel.honorcard.common.json.JsonArray
import org.brivirel.honorcard.common.json.CardJsonObject
import org.json.JSONException
import java.util.Locale
import java.util.Stack
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Results depend on the last updateLocale call, because that call replaces the resource map that
 * all i18n lookups read.
 */
class ExpressionCompiler {
    /**
     * Non-greedy, and [\s\S] also matches newlines, so "{{a}} and {{b}}" yields two matches and a
     * multi-line expression still matches.
     */
    private val pattern: Pattern = Pattern.compile("\\{\\{([\\s\\S]*?)\\}\\}")
    private var mLocale: Locale? = null
    /**
     * getI18nData walks these values in the map's iteration order and returns the first hit, so
     * the order decides which resource wins when keys clash.
     */
    private var mLanguageRes: Map<String, CardJsonObject>? = null

    @Throws(FormatException::class, JSONException::class)
    fun parseBoolValue(origin: String, data: CardJsonObject?): Boolean {
        val segments = origin.split("&&")
        if (segments.isEmpty()) {
            throw FormatException("invalid syntax format")
        }
        var result = true
        for (part in segments) {
            // Trimming every char <= ' ' strips spaces and control characters, so "{{a}}\n" still
            // counts as a variable.
            val segment = part.trim { it <= ' ' }
            if (isVariable(segment)) {
                // A segment whose expression resolves to null is skipped, so it behaves like true.
                val bVal = parseExpression(segment, data) ?: continue
                // String.toBoolean is true only for "true", ignoring case. Any other text, such as
                // "1" or "yes", counts as false.
                if (result && bVal.toBoolean()) {
                    continue
                }
            } else if (segment.startsWith("!{{") && segment.endsWith("}}")) {
                // support the format of !{{ foo == 1 }}
                val bVal = parseExpression(segment.substring(1), data) ?: continue
                if (result && !bVal.toBoolean()) {
                    continue
                }
            }
            // a false condition or a segment in neither form makes the whole result false
            result = false
        }
        return result
    }

    /** Adaptation compilation */
    @Throws(FormatException::class, JSONException::class)
    fun parseBoolValueAdaptor(origin: String, data: CardJsonObject?): Boolean {
        // Bracketed input goes to ExprContext, with an empty object when data is null. That
        // result's string form is then read as a boolean.
        return if (origin.startsWith("[") && origin.endsWith("]")) {
            Logger3.debug(TAG, "origin start with \"[\",end with \"]\" ,parse by new way!")
            ExprContext.evalExpr(origin, data ?: CardJsonObject(), mLanguageRes).toString()
                .toBoolean()
        } else {
            parseBoolValue(origin, data)
        }
    }

    @Throws(JSONException::class)
    fun compile(source: String?, data: CardJsonObject?): String {
        // Returns an empty string, not the source, when there is nothing to evaluate against.
        if (TextUtils.isEmpty(source) || data == null) {
            Logger3.info(TAG, "source = $source, data = $data")
            return ""
        }
        // A source wrapped wholly in [ ] is one ExprContext expression rather than text with
        // {{...}} spans.
        if (source!!.startsWith("[") && source.endsWith("]")) {
            return ExprContext.evalExpr(source, data, mLanguageRes).toString()
        }
        val m = pattern.matcher(source)
        // Matcher.appendReplacement accepts a StringBuffer, which is why a StringBuffer is used
        // here.
        val results = StringBuffer()
        while (m.find()) {
            val expString = m.group()
            // group() includes the braces. parseExpression strips the first two and last two
            // characters itself.
            val v = parseExpression(expString, data)
            if (v != null) {
                // quoteReplacement makes any $ or \ in the value literal text instead of a group
                // reference.
                m.appendReplacement(results, Matcher.quoteReplacement(v))
            }
        }
        // When a value was null, appendReplacement was skipped for that match, so the original
        // {{...}} text is copied through here unchanged.
        m.appendTail(results)
        return results.toString()
    }

    /**
     * Expects origin still wrapped in {{ }}. The order of readers matters: a top-level key
     * literally named "a.b" is reached by parseVariable only when the JSON path reading of "a.b"
     * returns null.
     */
    private fun parseExpression(origin: String?, data: CardJsonObject?): String? {
        if (origin == null) {
            return null
        }
        if (data == null) {
            // With no data the expression is returned as written, braces included.
            return origin
        }
        var value: String?
        var expTo = origin.substring(2, origin.length - 2)
        expTo = expTo.trim { it <= ' ' }
        value = parseSpecialVariable(expTo)
        if (value != null) {
            return value
        }
        value = parseJsonExpression(expTo, data)
        if (value != null) {
            return value
        }
        value = parseLogicalExpression(expTo, data)
        if (value != null) {
            return value
        }
        value = parseVariable(expTo, data)
        // When the looked-up value is itself a {{...}} string, it is resolved again against the
        // same data.
        return if (isVariable(value)) {
            parseExpression(value, data)
        } else {
            value
        }
    }

    fun isVariable(origin: String?): Boolean {
        return origin != null && origin.startsWith("{{") && origin.endsWith("}}")
    }

    /**
     * Looks at the top-level key first, then inside the __prototype__ child object. Returns null
     * when neither has the key.
     */
    private fun parseVariable(variable: String, data: CardJsonObject): String? {
        return if (data.has(variable)) {
            data.getString(variable)
        } else {
            val proto = data.getJsonObject(KEY_PROTOTYPE)
            if (proto != null && proto.has(variable)) {
                data.getJsonObject(KEY_PROTOTYPE)?.getString(variable)
            } else null
        }
    }

    /**
     * True as soon as one {{...}} span exists anywhere in the text.
     */
    fun hasExpression(source: String?): Boolean {
        return if (source == null || source.isEmpty()) {
            false
        } else pattern.matcher(source).find()
    }

    /**
     * In array form, an expression is marked by an element equal to "." or "$", or by a nested
     * JsonArray.
     */
    fun hasExpression(source: JsonArray?): Boolean {
        if (source == null || source.size() == 0) {
            return false
        }
        for (i in 0 until source.size()) {
            val value = source[i]
            if (value == "." || value == "$" || value is JsonArray) {
                return true
            }
        }
        return false
    }

    /**
     * Turns "['a', 'b']" into [a, b]. It drops the outer brackets, splits on commas, trims each
     * item, and cuts its first and last character (the quotes). A comma inside an item splits it
     * in two.
     */
    private fun stringToList(origin: String): List<String> {
        val strings =
            origin.substring(1, origin.length - 1).split(",").toMutableList()
        for (i in strings.indices) {
            strings[i] = strings[i].trim { it <= ' ' }.let { it.substring(1, it.length - 1) }
        }
        return strings
    }

    /**
     * Each resource object is re-parsed from its string form. A plain key is tried before a path
     * expression. A resource that throws is logged and skipped, and the next one is tried.
     */
    private fun getI18nData(variableStr: String): String? {
        if (mLanguageRes == null) {
            Logger3.warn(TAG, "getI18nData: res is null")
            return null
        }
        for (value in mLanguageRes!!.values) {
            var temp: String?
            try {
                val resData = CardJsonObject(value.toString())
                temp = parseVariable(variableStr, resData)
                if (temp == null) {
                    temp = parseJsonExpression(variableStr, resData)
                }
            } catch (e: Exception) {
                Logger3.error(TAG, "getI18nData error: " + e.message, e)
                temp = null
            }
            if (temp != null) {
                return temp
            }
        }
        return null
    }

    /**
     * Fills {0}, {1} placeholders from the list. For example, resource "Hi {0}, {1}" with [Ann,
     * Bo] gives "Hi Ann, Bo".
     */
    private fun getI18nDataWithArray(variableStr: String, objStr: List<String>): String? {
        val data = getI18nData(variableStr) ?: run {
            Logger3.warn(TAG, "getI18nDataWithArray: data is null")
            return null
        }
        return Regex("\\{(.+?)\\}").replace(data) { matchResult ->
            val result = matchResult.value
            runCatching {
                // A non-numeric or out-of-range index turns into an empty string instead of
                // failing the whole text.
                objStr[result.substring(1, result.length - 1).toInt()]
            }.getOrElse { "" }
        }
    }

    /**
     * Fills named placeholders such as {name} from obj. A key whose getString returns null becomes
     * an empty string.
     */
    private fun getI18nDataWithObject(variableStr: String, obj: CardJsonObject): String? {
        val data = getI18nData(variableStr) ?: run {
            Logger3.warn(TAG, "getI18nDataWithObject: data is null")
            return null
        }
        return Regex("\\{(.+?)\\}").replace(data) { matchResult ->
            val result = matchResult.value
            val objStr = result.substring(1, result.length - 1)
            obj.getString(objStr) ?: ""
        }
    }

    /**
     * @param origin support format $tc('space', 5)
     */
    private fun getPlurals(origin: String): String? {
        // For "$tc('space', 5)", substring(4, length - 1) leaves "'space', 5". The limit of 3
        // keeps any commas inside a trailing JSON object or array in the third part.
        val splitStr = origin.substring(4, origin.length - 1).split(",", limit = 3)
        if (splitStr.size < 2) {
            Logger3.warn(TAG, "getPlurals: splitStr size is :  " + splitStr.size)
            return null
        }
        // The key must sit in quotes right after "(". No trimming happens here, so "$tc( 'space',
        // 5)" is rejected.
        if (!(splitStr[0].startsWith("'") && splitStr[0].endsWith("'"))) {
            MiscUtils3.appendAndLog(StringBuilder("getPlurals: splitStr[0] = "), splitStr[0], TAG)
            return null
        }
        val variableStr = splitStr[0].substring(1, splitStr[0].length - 1)
        val splitData = getI18nData(variableStr)
        var splitList: List<String>? = null
        return try {
            // Plural forms in the resource are separated by "|".
            splitList = if (splitData == null) splitList else splitData.split("|")
            if (splitList == null) {
                Logger3.warn(TAG, "getPlurals: splitData size is null")
                return null
            }
            // The sign of the count is dropped. A count that is not an integer throws, which lands
            // in the catch below and returns null.
            val count = abs(splitStr[1].trim { it <= ' ' }.toInt())
            // Two forms mean singular for exactly 1 and plural otherwise. "item|items" with 3
            // gives "items". This branch does no placeholder filling.
            if (splitList.size == 2) {
                if (count == 1) splitList[0] else splitList[1]
            } else {
                // With three or more forms, counts 0 and 1 pick forms 0 and 1, and any count of 2
                // or more picks form 2. With one form, form 0 is always used. For example,
                // "none|one|{count} items" with 5 gives "5 items".
                val position = if (splitList.size == 1) 0 else Math.min(count, 2)
                val str = splitList[position]
                Regex("\\{(.+?)\\}").replace(str) { matchResult ->
                    val result = matchResult.value
                    val key = result.substring(1, result.length - 1)
                    getReplaceValue(splitStr, key, count) ?: ""
                }
            }
        } catch (e: java.lang.Exception) {
            Logger3.error(TAG, "getPlurals: fail to parse key: $origin", e)
            null
        }
    }

    /**
     * The third $tc argument supplies placeholder values: a JSON object is read by name, and a
     * JSON array is read by the placeholder parsed as an index. The key parameter carries the
     * count.
     */
    private fun getReplaceValue(splitStr: List<String>, variableStr: String, key: Int): String? {
        var value: String? = null
        if (splitStr.size == 3) {
            value = if (splitStr[2].trim { it <= ' ' }
                    .startsWith("{") && splitStr[2].trim { it <= ' ' }.endsWith("}")) {
                try {
                    val obj = CardJsonObject(splitStr[2])
                    obj.getString(variableStr)
                } catch (e: Exception) {
                    Logger3.error(TAG, "getReplaceValue: " + e.message, e)
                    null
                }
            } else if (splitStr[2].trim { it <= ' ' }
                    .startsWith("[") && splitStr[2].trim { it <= ' ' }.endsWith("]")) {
                try {
                    val arr = JsonArray(splitStr[2])
                    runCatching { arr.getItem(variableStr.toInt()) }.getOrElse { "" }.toString()
                } catch (e: Exception) {
                    Logger3.error(TAG, "getReplaceValue: " + e.message, e)
                    null
                }
            } else {
                null
            }
        }
        // {count} and {n} fall back to the count whenever no non-empty value was found for them.
        return if ((value == null || value.isEmpty()) && (variableStr == "count" || variableStr == "n")) {
            key.toString()
        } else {
            value
        }
    }

    /**
     * Returns null for anything that is not a $t or $tc form, which lets parseExpression try its
     * other readers.
     */
    private fun parseSpecialVariable(origin: String): String? {
        var value: String? = null
        // Plain "$t('key')": substring(4, length - 2) drops "$t('" and "')", leaving key.
        if (origin.startsWith("\$t('")) {
            if (origin.endsWith("')")) {
                val variableStr = origin.substring(4, origin.length - 2)
                val data = getI18nData(variableStr)
                if (data != null) {
                    value = data.trim { it <= ' ' }
                }
                return value
            } else if (origin.contains(",") && origin.endsWith(")")) {
                // Form "$t('key', {...})" or "$t('key', [...])". Dropping "$t(" and the closing
                // ")" and splitting at the first comma gives the quoted key and the argument.
                val replacedStr = origin.substring(3, origin.length - 1)
                val index = replacedStr.indexOf(",")
                val firstPart = replacedStr.substring(0, index).trim { it <= ' ' }
                val secondPart = replacedStr.substring(index + 1, replacedStr.length).trim { it <= ' ' }
                // The text between the single quotes is used as the primary key (json key) for multilingual retrieval.
                val variableStr = firstPart.substring(1, firstPart.length - 1)
                if (secondPart.startsWith("{") && secondPart.endsWith("}")) {
                    // this is case that data format is key-value json.
                    try {
                        val obj = CardJsonObject(secondPart)
                        val data = getI18nDataWithObject(variableStr, obj)
                        if (data != null) {
                            value = data.trim { it <= ' ' }
                        }
                    } catch (e: java.lang.Exception) {
                        Logger3.error(TAG, "parseSpecialVariable: ", e)
                    }
                } else if (secondPart.startsWith("[") && secondPart.endsWith("]")) {
                    // this case ,data is an array, and index start with zero
                    try {
                        val objStr = stringToList(secondPart)
                        val data = getI18nDataWithArray(variableStr, objStr)
                        if (data != null) {
                            value = data.trim { it <= ' ' }
                        }
                    } catch (e: Exception) {
                        Logger3.error(TAG, "parseSpecialVariable: ", e)
                    }
                }
                return value
            } else if (origin.contains("')") && origin.contains("[")) {
                // this is array of resource
                if (mLanguageRes == null) {
                    Logger3.warn(TAG, "parseSpecialVariable: languageRes is null")
                    return null
                }
                // the content between single quotes is json key
                var resKey = origin.substring(origin.indexOf("('") + 2, origin.indexOf("')"))
                resKey = resKey.trim { it <= ' ' }
                // the part behind single quotes, including parentheses, is Json Array Expression.
                var arrExp = origin.substring(origin.indexOf(")") + 1, origin.length)
                arrExp = arrExp.trim { it <= ' ' }
                // choose a json object as json expression context.
                for (obj in mLanguageRes!!.values) {
                    val expStr =
                        parseJsonExpression(
                            MiscUtils2.concat(resKey, arrExp),
                            obj
                        )
                            ?: return null
                    value = expStr.trim { it <= ' ' }
                    break
                }
                return value
            }
        } else if (origin.startsWith("\$tc('") && origin.endsWith(")")) {
            val plurals = getPlurals(origin)
            if (plurals != null) {
                value = plurals.trim { it <= ' ' }
            }
            return value
        }
        return value
    }

    /**
     * True only for a non-empty run of digit characters, so a minus sign or decimal point makes it
     * false.
     */
    private fun isNumber(str: String): Boolean {
        if (str.isEmpty()) {
            return false
        }
        return str.all { it.isDigit() }
    }

    /**
     * parse a expression result of combination of object data or array data.
     *
     * Here take the following case as example:
     * 1. _index    (object)
     * 2. _index.key    (object)
     * 3. _index[1].key    (object array)
     * 4. _index[index].key   (object array)
     * 5. _index[1]    (string array)
     * 6. _index[index]    (string array)
     */
    private fun parseJsonExpression(origin: String, data: CardJsonObject): String? {
        // Walks the path with a stack of hosts. Tracing "list[1].name": at '[' the key list is
        // read from data and pushed, then data is pushed. At ']' the literal 1 pops that data and
        // then the list, and pushes list[1]. At the end, name is read from that item.
        if (!origin.contains('.') && !origin.contains('[')) {
            return null
        }

        val sb = StringBuilder()
        val stack = Stack<Any>()
        // The root is the first host, so the first key of any path is read from data.
        stack.push(data)
        val len = origin.length
        var ch: Char
        for (i in 0 until len) {
            ch = origin[i]
            when (ch) {
                '.' -> {
                    if (sb.isNotEmpty()) {
                        val key = sb.toString()
                        val value = compileObject('*', key, data, stack) ?: return null
                        stack.push(value)
                        sb.clear()
                    }
                }

                '[' -> { // reset after encounter nested expression where '[' affected
                    if (sb.isNotEmpty()) {
                        val key = sb.toString()
                        val value = compileObject('#', key, data, stack) ?: return null
                        stack.push(value)
                        sb.clear()
                    }
                    // This extra data is the host for an index variable such as list[i]. A literal
                    // index pops it again at ']'.
                    stack.push(data) // when expression like '_index[index]'
                }

                ']' -> {
                    var idx: Int
                    if (sb.isNotEmpty()) {
                        val key = sb.toString()
                        if (!isNumber(key)) {
                            // The index is a variable looked up on the data pushed at '['. Numbers
                            // are used directly, and text must parse as an integer.
                            val value = compileObject('%', key, data, stack) ?: return null
                            idx = if (value is Number) {
                                value as Int
                            } else {
                                try {
                                    value.toString().toInt()
                                } catch (e: NumberFormatException) {
                                    Logger3.warn(TAG, "$value can not cast to Int")
                                    return null
                                }
                            }
                        } else {
                            // remove the part uses as index
                            stack.pop()
                            idx = key.toInt()
                        }
                        // compile array data
                        val host = stack.pop()
                        if (host !is JsonArray) {
                            Logger3.warn(TAG, "~ format error, $host is not JSONArray")
                            return null
                        }
                        stack.push(host.getItem(idx))
                        sb.clear()
                    } else {
                        // compile array with variable index
                        val elem = stack.pop()
                        if (elem !is Number || !isNumber(elem.toString())) {
                            Logger3.warn(TAG, "format error, $elem is not Number")
                            return null
                        }
                        val array = stack.pop()
                        if (array !is JsonArray) {
                            Logger3.warn(TAG, "format error, $array is not JSONArray")
                            return null
                        }
                        stack.push(array.getItem(elem as Int))
                        sb.clear()
                    }
                }

                else -> {
                    sb.append(ch)
                }
            }
        }
        if (sb.isNotEmpty()) {
            val key = sb.toString()
            val value = compileObject('$', key, data, stack) ?: return null
            stack.push(value)
            sb.clear()
        }
        // The final host is returned in its toString form, so an object or array result comes back
        // as its text.
        return stack.pop().toString()
    }

    /**
     * Pops the current host and reads key from it, falling back to the host's __prototype__ child.
     * A String host is parsed as JSON first, so values stored as JSON text can be walked. The
     * operator char only labels log lines.
     */
    private fun compileObject(
        operator: Char,
        key: String,
        root: CardJsonObject,
        stack: Stack<Any>
    ): Any? {
        if (stack.isEmpty()) {
            Logger3.warn(TAG, "$operator no host to parse $key")
            return null
        }
        val host: Any? = stack.pop()
        var bean: Any? = host

        when (bean) {
            is CardJsonObject -> {
            }

            is String -> {
                try {
                    bean = CardJsonObject(bean.toString())
                } catch (e: JSONException) {
                    Logger3.error(TAG, "parseJsonExpression failed: " + e.message, e)
                    // Unit is not a CardJsonObject, so the check below returns null.
                    bean = Unit
                }
            }

            else -> {
                bean = null
            }
        }
        if (bean !is CardJsonObject) {
            Logger3.warn(
                TAG,
                "$operator format error, $host is not JSONObject, $root"
            )
            return null
        }
        val value = bean.get(key) ?: bean.getJsonObject(KEY_PROTOTYPE)?.get(key)
        if (value == null) {
            Logger3.warn(TAG, "$operator $host not has $key")
        }
        return value
    }

    /**
     * parse a expression result of combination of logical operator && ||.
     *
     * Here take the following case as example:
     * 1.  true && flag
     * 2.  true || flag
     * 3.  true || !flag
     */
    private fun parseLogicalExpression(origin: String, data: CardJsonObject): String? {
        // Any '!' routes an expression here. Operators apply strictly left to right with no
        // precedence, and spaces are dropped, so "a b" reads as the key "ab".
        if (!origin.contains("&&") && !origin.contains("||") && !origin.contains("!")) {
            return null
        }
        val sb = StringBuilder()
        val stack = Stack<Char>()
        var result = true
        var ch: Char
        var prech: Char? = null
        for (i in 0 until origin.length) {
            ch = origin[i]
            when (ch) {
                '&', '|' -> if (prech != null && prech == ch) {
                    if (sb.isNotEmpty()) {
                        result = compute(result, stack, sb.toString(), data)
                    }
                    sb.clear()
                    stack.push(ch)
                }

                '!' -> {
                    if (prech != null && prech == ch) {
                        if (sb.isNotEmpty()) {
                            result = compute(result, stack, sb.toString(), data)
                        }
                        sb.clear()
                    }
                    // Every '!' is pushed, so compute can negate the next operand.
                    stack.push(ch)
                }

                ' ' -> {}
                else -> sb.append(ch) // build variable

            }
            prech = ch
        }
        if (sb.isNotEmpty()) {
            result = compute(result, stack, sb.toString(), data)
        }
        sb.clear()
        // Tracing "a && !b" with a = "true" and b = "false": at the second '&', a computes to true
        // and '&' is pushed. Then '!' is pushed, and at the end b computes to false, is negated to
        // true, and is combined as true && true, giving "true".
        return result.toString()
    }

    /**
     * The operand is read by parseVariable, or taken as literal text when absent, so "true" works
     * as a literal. A missing key evaluates to false. With an empty stack, prevResult is ignored
     * and the operand alone becomes the result.
     */
    private fun compute(
        prevResult: Boolean,
        operands: Stack<Char>,
        operend: String,
        data: CardJsonObject
    ): Boolean {
        // compute condition variable
        var operend: String? = operend
        operend = operend!!.trim { it <= ' ' }
        var curResult = parseVariable(operend, data)?: operend
        var result = curResult.toBoolean()
        // calculate logical result
        if (operands.size != 0) {
            // A '!' on top is applied first, and then the operator beneath it, if any, combines
            // the result with prevResult.
            var op: Char? = operands.pop()
            if (op == '!') {
                result = !result
                op = if (operands.size > 0) operands.pop() else null
            }
            if (op != null && op == '&') {
                result = prevResult && result
            } else if (op != null) {
                result = prevResult || result
            }
        }
        return result
    }

    /**
     * Passing null for res makes every later $t and $tc lookup return null, so those spans are
     * left as written.
     */
    fun updateLocale(newLocale: Locale?, res: Map<String, CardJsonObject>?) {
        mLocale = newLocale
        mLanguageRes = res
    }

    /**
     * Thrown by parseBoolValue. The two shorter constructors delegate to the message-and-cause
     * one.
     */
    class FormatException : Exception {
        constructor(message: String?, cause: Throwable?) : super(message, cause)
        constructor(message: String) : this(message, null)
        constructor(cause: Throwable?) : this(null, cause)
    }

    companion object {
        const val TAG = "ExpressionCompiler"
        /**
         * Child object that parseVariable and compileObject consult when a key is missing at the
         * top level.
         */
        const val KEY_PROTOTYPE = "__prototype__"
        const val DEBUG = false
    }
}
