/*
 * Evaluates card expressions, which are JSON arrays whose first element names an operator, against
 * a data object and a map of localisation resources. evalExpr picks a handler from the first
 * element and the array length; each handler evaluates nested operands recursively, then applies
 * one of the operator objects. doBinary coerces both operands to a common numeric type, or falls
 * back to the string form when either is not numeric. Several handlers rewrite the expression
 * array in place while evaluating it. The $t and $tc functions look up text in the language map
 * and fill in {placeholders}.
 */
package org.brivirel.honorcard.render.lite

import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.ValueConverter
import java.math.BigDecimal
import kotlin.math.abs
import org.brivirel.honorcard.common.json.JsonArray
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.lite.parser.globalParse
import org.json.JSONException

object ExprContext {
    const val TAG = "ExprContext"
    /**
     * Tolerance used by BinaryEq and BinaryNe for Float and Double operands. For example, 0.1 +
     * 0.2 against 0.3 differs by about 5.5e-17, so the two values count as equal.
     */
    const val PRECISION = 0.0000001

    /**
     * Routes every error from the evaluator to Logger3.error under the given tag, with an optional
     * throwable.
     */
    object CustomLog {
        fun e(tag: String, message: String, throwable: Throwable? = null) {
            Logger3.error(tag, message, throwable)
        }
    }

    /**
     * Every overload returns null by default, so an operator implements only the operand types it
     * supports. doBinary turns a null result into "". Which overload runs depends on the static
     * types doBinary passes in: Int, Long, Float, Double, Boolean, or Any for non-numeric values.
     */
    interface BinaryOperator {
        fun op(lhs: Float, rhs: Float): Any? = null
        fun op(lhs: Double, rhs: Double): Any? = null
        fun op(lhs: Long, rhs: Long): Any? = null
        fun op(lhs: Boolean, rhs: Boolean): Any? = null
        fun op(lhs: Int, rhs: Int): Any? = null
        @Throws(JSONException::class)
        fun op(expr: Any): Any? = null
        @Throws(JSONException::class)
        fun op(lhs: Any, rhs: Any): Any? = null
        @Throws(JSONException::class)
        fun op(lhs: Any, language: Map<String, CardJsonObject>?): Any? = null
        fun op(lhs: Any, rhs: Any, language: Map<String, CardJsonObject>?): Any? = null
    }

    object BinaryAdd : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = lhs + rhs

        override fun op(lhs: Double, rhs: Double) = lhs + rhs

        override fun op(lhs: Long, rhs: Long) = lhs + rhs

        /**
         * Int operands are widened to Long before the operation, so an Int result cannot wrap
         * around. For example, 2147483647 + 1 gives 2147483648L. Sub, Mul and Div do the same.
         */
        override fun op(lhs: Int, rhs: Int) = lhs + rhs.toLong()

        /**
         * This overload is reached when either operand is not numeric, so + becomes string
         * concatenation. For example, "a" + 1 gives "a1".
         */
        override fun op(lhs: Any, rhs: Any) = lhs.toString() + rhs.toString()
    }

    object BinarySub : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = lhs - rhs

        override fun op(lhs: Double, rhs: Double) = lhs - rhs

        override fun op(lhs: Long, rhs: Long) = lhs - rhs

        override fun op(lhs: Int, rhs: Int) = lhs - rhs.toLong()
    }

    object BinaryMul : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = rhs * lhs

        override fun op(lhs: Double, rhs: Double) = lhs * rhs

        override fun op(lhs: Long, rhs: Long) = lhs * rhs

        override fun op(lhs: Int, rhs: Int) = lhs * rhs.toLong()
    }

    object BinaryDiv : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = lhs / rhs

        override fun op(lhs: Double, rhs: Double) = lhs / rhs

        /**
         * Integer division by zero throws ArithmeticException, which evalExpr catches and logs;
         * the expression is then returned as is.
         */
        override fun op(lhs: Long, rhs: Long) = lhs / rhs

        override fun op(lhs: Int, rhs: Int) = lhs / rhs.toLong()
    }

    object BinaryMod : BinaryOperator {
        /**
         * Fractional operands are truncated to Long first. For example, 7.9 % 3.2 becomes 7 % 3 =
         * 1, and any divisor below 1 truncates to 0 and throws ArithmeticException.
         */
        override fun op(lhs: Float, rhs: Float) = lhs.toLong() % rhs.toLong()

        override fun op(lhs: Double, rhs: Double) = lhs.toLong() % rhs.toLong()

        override fun op(lhs: Long, rhs: Long) = lhs % rhs

        override fun op(lhs: Int, rhs: Int) = lhs % rhs
    }

    object BinaryXor : BinaryOperator {
        /**
         * Like Mod, floating operands are truncated to Long before the bitwise xor, so 5.7 ^ 3.2
         * becomes 5 xor 3 = 6.
         */
        override fun op(lhs: Float, rhs: Float) = rhs.toLong() xor lhs.toLong()

        override fun op(lhs: Double, rhs: Double) = lhs.toLong() xor rhs.toLong()

        override fun op(lhs: Long, rhs: Long) = lhs xor rhs

        override fun op(lhs: Int, rhs: Int) = lhs xor rhs
    }

    object BinaryGe : BinaryOperator {
        /**
         * Each numeric comparison subtracts the operands and tests the sign of the difference
         * against zero.
         */
        override fun op(lhs: Float, rhs: Float) = lhs - rhs >= 0

        override fun op(lhs: Double, rhs: Double) = lhs - rhs >= 0

        override fun op(lhs: Long, rhs: Long) = lhs - rhs >= 0

        override fun op(lhs: Int, rhs: Int) = lhs - rhs >= 0

        /**
         * Non-numeric operands are compared as strings in lexicographic order, so "apple" >=
         * "apricot" is false because 'p' < 'r'. The same holds for Le, Gt and Lt.
         */
        override fun op(lhs: Any, rhs: Any) = lhs.toString() >= rhs.toString()
    }

    object BinaryLe : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = lhs - rhs <= 0

        override fun op(lhs: Double, rhs: Double) = lhs - rhs <= 0

        override fun op(lhs: Long, rhs: Long) = lhs - rhs <= 0

        override fun op(lhs: Int, rhs: Int) = lhs - rhs <= 0

        override fun op(lhs: Any, rhs: Any) = lhs.toString() <= rhs.toString()
    }

    object BinaryGt : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = lhs - rhs > 0

        override fun op(lhs: Double, rhs: Double) = lhs - rhs > 0

        override fun op(lhs: Long, rhs: Long) = lhs - rhs > 0

        override fun op(lhs: Int, rhs: Int) = lhs - rhs > 0

        override fun op(lhs: Any, rhs: Any) = lhs.toString() > rhs.toString()
    }

    object BinaryLt : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = lhs - rhs < 0

        override fun op(lhs: Double, rhs: Double) = lhs - rhs < 0

        override fun op(lhs: Long, rhs: Long) = lhs - rhs < 0

        override fun op(lhs: Int, rhs: Int) = lhs - rhs < 0

        override fun op(lhs: Any, rhs: Any) = lhs.toString() < rhs.toString()
    }

    object BinaryEq : BinaryOperator {
        /**
         * Floating values within PRECISION of each other are equal. Integral values must match
         * exactly.
         */
        override fun op(lhs: Float, rhs: Float) =
            abs(lhs - rhs) < PRECISION

        override fun op(lhs: Double, rhs: Double) =
            abs(lhs - rhs) < PRECISION

        override fun op(lhs: Long, rhs: Long) = lhs == rhs

        override fun op(lhs: Int, rhs: Int) = lhs == rhs

        override fun op(lhs: Any, rhs: Any) = lhs.toString() == rhs.toString()
    }

    object BinaryNe : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) =
            abs(lhs - rhs) >= PRECISION

        override fun op(lhs: Double, rhs: Double) =
            abs(lhs - rhs) >= PRECISION

        override fun op(lhs: Long, rhs: Long) = lhs != rhs

        override fun op(lhs: Int, rhs: Int) = lhs != rhs

        override fun op(lhs: Any, rhs: Any): Boolean {
            // When the operands are not numeric, their string forms are compared, mirroring ==.
            return lhs.toString() != rhs.toString()
        }
    }

    /**
     * doBinary calls only the Boolean overload. When either operand is not Boolean, doBinary
     * itself returns the right operand for && and the left one for ||.
     */
    object BinaryLAnd : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = rhs
        override fun op(lhs: Double, rhs: Double) = rhs
        override fun op(lhs: Long, rhs: Long) = rhs
        override fun op(lhs: Boolean, rhs: Boolean) = lhs && rhs
        override fun op(lhs: Int, rhs: Int) = rhs
        override fun op(lhs: Any, rhs: Any) = rhs
    }

    object BinaryLOr : BinaryOperator {
        override fun op(lhs: Float, rhs: Float) = lhs
        override fun op(lhs: Double, rhs: Double) = lhs
        override fun op(lhs: Long, rhs: Long) = lhs
        override fun op(lhs: Boolean, rhs: Boolean) = lhs || rhs
        override fun op(lhs: Int, rhs: Int) = lhs
        override fun op(lhs: Any, rhs: Any) = lhs
    }

    object UnaryNot : BinaryOperator {
        override fun op(input: Any): Boolean {
            if (input is Boolean) {
                return !input
            }
            // A non-Boolean value is negated by its numeric form: "false", "0" and 0.0 give true,
            // while any other number gives false. A string that isn't numeric also gives false,
            // because null never equals 0.
            return convertToNumber(input.toString())?.toInt() == 0
        }
    }

    /**
     * Looks a key up in the data object. rhs may be the object itself, or a string that is parsed
     * into one.
     */
    object UnaryGet : BinaryOperator {
        @Throws(JSONException::class)
        override fun op(lhs: Any, rhs: Any): Any? {
            val key = lhs as? String ?: lhs.toString()
            val jsonData = rhs as? CardJsonObject ?: CardJsonObject(rhs.toString())
            // When the key is absent, the lookup recurses into the "__prototype__" object, and so
            // on down the chain. The result is null when no level has the key, and evalUnary then
            // returns the original expression.
            return if (jsonData.has(key)) {
                globalParse(jsonData.get(key))
            } else {
                // fall back to the prototype object
                jsonData.optJSONObject("__prototype__")?.let { op(key, it) }
            }
        }
    }

    object UnaryNeg : BinaryOperator {
        override fun op(v: Any): Number? {
            // The operand is converted to a number through its string form, so "true" negates to
            // -1 and a non-numeric value gives null.
            val number = convertToNumber(v.toString())
            if (number == null) {
                CustomLog.e(TAG, "UnaryNeg,  not a number")
                return null
            }
            return when (number) {
                is Int -> -number.toInt()
                is Float -> -number.toFloat()
                is Long -> -number.toLong()
                is Double -> -number.toDouble()
                else -> {
                    CustomLog.e(TAG, "UnaryNeg, unsupported number type")
                    null
                }
            }
        }
    }

    /**
     * Evaluates an object-literal expression through parseJsonObject. A JSON parse failure is
     * logged and yields "".
     */
    object UnaryObject : BinaryOperator {
        override fun op(expr: Any, data: Any, language: Map<String, CardJsonObject>?): Any? {
            try {
                return parseJsonObject(expr, data, language)
            } catch (ex: JSONException) {
                CustomLog.e(TAG, "UnaryObject parse error : ${ex.message}", ex)
            }
            return ""
        }
    }

    /**
     * Expects the array [ "()", name, args... ]. It removes the first two elements in place, so
     * tFunction and tcFunction receive only the arguments. A name other than $t or $tc gives null.
     */
    object FunctionCall : BinaryOperator {
        @Throws(JSONException::class)
        override fun op(args: Any, language: Map<String, CardJsonObject>?): Any? {
            return when {
                args !is JsonArray || args.length() < 2 -> null
                else -> {
                    // The name is read before the two removals, so this refers to the function
                    // name while args is being shortened.
                    args.get(1).run {
                        // drop the "()" marker and the function name, leaving only the arguments
                        args.removeFirst()
                        args.removeFirst()
                        when {
                            "\$t" == this -> tFunction(args, language)
                            "\$tc" == this -> tcFunction(args, language)
                            else -> null
                        }
                    }
                }
            }
        }
    }

    /**
     * Indexes into an array. The index may be a Number or a numeric string and is truncated to
     * Int, so 1.9 reads element 1.
     */
    object BinarySubIndex : BinaryOperator {
        override fun op(lhs: Any, rhs: Any): Any {
            val numIndex: Int?
            val dataArray: JsonArray
            try {
                numIndex = if (rhs is Number) {
                    rhs
                } else {
                    convertToNumber(rhs.toString())
                }?.toInt()
                dataArray = lhs as? JsonArray ?: JsonArray(lhs.toString())
                // An index below zero or at or past the length gives "", as does a parse failure.
                // For example, index 5 on a three-element array gives "".
                if (numIndex != null && numIndex < dataArray.length() && numIndex >= 0) {
                    val element = dataArray.opt(numIndex)
                    return globalParse(element) ?: ""
                }
            } catch (ex: JSONException) {
                CustomLog.e(TAG, "BinarySubIndex parse error : ${ex.message}", ex)
            }
            return ""
        }
    }

    /**
     * Strips the leading "~" and returns the same array holding the already evaluated elements.
     * For example, ["~", 1, ["+", 1, 1]] yields [1, 2].
     */
    object MakeArray : BinaryOperator {
        @Throws(JSONException::class)
        override fun op(expr: Any): Any? {
            val dataArray = expr as? JsonArray ?: JsonArray(expr.toString())
            return if (dataArray.length() <= 0) {
                null
            } else {
                // remove the leading "~" operator element
                dataArray.removeFirst()
                dataArray
            }
        }

    }

    /**
     * Expects [ "?:", condition, then, else ] with its operands already evaluated.
     */
    object TernaryOperator : BinaryOperator {
        override fun op(lhs: Any): Any {
            try {
                val jsonData = lhs as? JsonArray ?: JsonArray(lhs.toString())
                if (jsonData.length() >= 4) {
                    val condition = jsonData.get(1)
                    // Only a Boolean true selects the then branch. A truthy number such as 1, or
                    // the string "true", selects the else branch.
                    return if (condition is Boolean && condition) {
                        jsonData.get(2)
                    } else {
                        jsonData.get(3)
                    }
                }
            } catch (ex: JSONException) {
                CustomLog.e(TAG, "TernaryOperator parse error : ${ex.message}", ex)
            }
            return ""
        }

    }

    object BinaryDot : BinaryOperator {
        override fun op(lhs: Any, rhs: Any): Any? {
            try {
                val key = rhs as? String ?: rhs.toString()
                val dataKey = lhs as? CardJsonObject ?: CardJsonObject(lhs.toString())
                // The key must exist on the object itself: get throws when it is missing, and that
                // case is logged and yields "". No "__prototype__" lookup is done here.
                val res = dataKey.get(key)
                return globalParse(res)
            } catch (ex: JSONException) {
                CustomLog.e(TAG, "BinaryDot : parse json error: ${ex.message}", ex)
            }
            return ""
        }
    }

    /**
     * Tries the forms in a fixed order: strict boolean, Int, Long, Float, Double. So "true" gives
     * 1, "42" gives Int 42, "3000000000" gives Long, and "1.5" gives Float 1.5. An empty or
     * non-numeric string gives null.
     */
    fun convertToNumber(v: String): Number? {
        return try {
            when {
                v.toBooleanStrictOrNull() != null -> {
                    val boolean = v.toBoolean()
                    if (boolean) 1 else 0
                }

                v.toIntOrNull() != null -> v.toInt()
                v.toLongOrNull() != null -> v.toLong()
                v.toFloatOrNull() != null -> v.toFloat()
                v.toDoubleOrNull() != null -> v.toDouble()
                else -> null
            }
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * && and || skip numeric coercion entirely. Every other operator converts each operand to a
     * number when it can, and then picks one overload for both.
     */
    @Throws(JSONException::class)
    private fun doBinary(operator: BinaryOperator, value1: Any, value2: Any) = if (operator is BinaryLAnd || operator is BinaryLOr) {
        if (value1 !is Boolean || value2 !is Boolean) {
            // With a non-Boolean operand, && yields its right value and || its left value, without
            // looking at truthiness. For example, ["&&", 0, "x"] gives "x".
            if (operator is BinaryLAnd) value2 else value1
        } else {
            operator.op(value1, value2) ?: ""
        }
    } else {
        val num1 = if (value1 is Number) {
            value1
        } else {
            convertToNumber(value1.toString())
        }
        val num2 = if (value2 is Number) {
            value2
        } else {
            convertToNumber(value2.toString())
        }

        // When either side is not numeric, both original values go to the Any overload. "[]" and
        // "." always end up here, because an array or object is not numeric. Operators without an
        // Any overload, such as -, give "".
        if (num1 == null || num2 == null) {
            operator.op(value1, value2) ?: ""
        } else {
            // The wider type wins, in the order BigDecimal/Double, then Float, then Long, then
            // Int. For example, "2" + 3.5 gives op(2.0, 3.5) = 5.5. Other Number types, such as
            // Short, give "".
            if (num1 is BigDecimal || num2 is BigDecimal) {
                operator.op(num1.toDouble(), num2.toDouble()) ?: ""
            } else if (num1 is Double || num2 is Double) {
                operator.op(num1.toDouble(), num2.toDouble()) ?: ""
            } else if (num1 is Float || num2 is Float) {
                operator.op(num1.toFloat(), num2.toFloat()) ?: ""
            } else if (num1 is Long || num2 is Long) {
                operator.op(num1.toLong(), num2.toLong()) ?: ""
            } else if (num1 is Int || num2 is Int) {
                operator.op(num1.toInt(), num2.toInt()) ?: ""
            } else {
                ""
            }
        }
    }

    /**
     * Evaluates each nested-array argument and writes the result back into expr at its index,
     * before FunctionCall strips the marker and the name. Plain string and number arguments are
     * left as they are.
     */
    @Throws(JSONException::class)
    private fun evalFunction(expr: JsonArray, data: Any, language: Map<String, CardJsonObject>?): Any {
        val len = expr.length()
        for (i in 1 until len) {
            val ae = expr.opt(i)
            if (ae !is JsonArray) {
                continue
            }
            val ces = evalExpr(ae, data, language)
            expr.put(i, ces)
        }
        // When FunctionCall returns null, expr itself is returned, after the changes made to it
        // above.
        return FunctionCall.op(expr, language) ?: expr
    }

    /**
     * Evaluates the nested-array elements in place, then lets MakeArray drop the "~". So the
     * caller's array becomes the result.
     */
    @Throws(JSONException::class)
    private fun evalMakeArray(rawExpr: JsonArray, data: Any, language: Map<String, CardJsonObject>?): Any {
        val length = rawExpr.length()
        for (i in 1 until length) {
            val item = rawExpr.opt(i)
            if (item !is JsonArray) {
                continue
            }
            val expr = evalExpr(item, data, language)
            rawExpr.put(i, expr)
        }
        return MakeArray.op(rawExpr) ?: rawExpr
    }

    /**
     * Handles two-element arrays. Each branch evaluates the operand first, so ["$", ["$", "k"]]
     * uses the value of k as the key. An unknown operator returns the expression unchanged.
     */
    @Throws(JSONException::class)
    private fun evalUnary(originExpr: JsonArray, data: Any, language: Map<String, CardJsonObject>?): Any {
        if (originExpr.length() != 2) return originExpr
        return when (val op = originExpr.optString(0)) {
            "\$" -> {
                // The lookup runs against the top-level data object, whatever the operand
                // evaluated to.
                val opRes = UnaryGet.op(evalExpr(originExpr.get(1), data, language), data)
                opRes ?: originExpr
            }

            // unary -
            "neg" -> {
                val opRes = UnaryNeg.op(evalExpr(originExpr.get(1), data, language))
                opRes ?: originExpr
            }

            "!" -> {
                val expr = evalExpr(originExpr.get(1), data, language)
                UnaryNot.op(expr)
            }

            "{}" -> {
                val expr = evalExpr(originExpr.get(1), data, language)
                val opRes = UnaryObject.op(expr, data, language)
                opRes ?: originExpr
            }

            else -> {
                originExpr
            }
        }
    }

    @Throws(JSONException::class)
    private fun evalBinary(rawExpr: JsonArray, data: Any, language: Map<String, CardJsonObject>?): Any {
        if (rawExpr.length() != 3) return rawExpr
        val op = rawExpr.optString(0)
        // Both operands are evaluated before the operator is checked, so && and || do not
        // short-circuit: a failing right side still runs.
        val value1 = evalExpr(rawExpr.get(1), data, language)
        val value2 = evalExpr(rawExpr.get(2), data, language)
        when (op) {
            "+" -> {
                return doBinary(BinaryAdd, value1, value2)
            }

            "-" -> {
                return doBinary(BinarySub, value1, value2)
            }

            "*" -> {
                return doBinary(BinaryMul, value1, value2)
            }

            "/" -> {
                return doBinary(BinaryDiv, value1, value2)
            }

            "%" -> {
                return doBinary(BinaryMod, value1, value2)
            }

            "&&" -> {
                return doBinary(BinaryLAnd, value1, value2)
            }

            "||" -> {
                return doBinary(BinaryLOr, value1, value2)
            }

            "^" -> {
                return doBinary(BinaryXor, value1, value2)
            }

            ">" -> {
                return doBinary(BinaryGt, value1, value2)
            }

            ">=" -> {
                return doBinary(BinaryGe, value1, value2)
            }

            "==" -> {
                return doBinary(BinaryEq, value1, value2)
            }

            "!=" -> {
                return doBinary(BinaryNe, value1, value2)
            }

            "<" -> {
                return doBinary(BinaryLt, value1, value2)
            }

            "<=" -> {
                return doBinary(BinaryLe, value1, value2)
            }

            "[]" -> {
                return doBinary(BinarySubIndex, value1, value2)
            }

            "." -> {
                return doBinary(BinaryDot, value1, value2)
            }

            else -> {
                // do nothing
            }
        }
        // An unrecognised operator returns the original array. The evaluated operands are not
        // written back into it.
        return rawExpr as Any
    }

    @Throws(JSONException::class)
    private fun evalTernary(rawExpr: JsonArray, data: Any, language: Map<String, CardJsonObject>?): Any {
        if ("?:" == rawExpr.get(0)) {
            // All three operands are evaluated before the choice, so both branches run whatever
            // the condition is. Only changed values are written back into rawExpr.
            for (i in 1..3) {
                val item = rawExpr.opt(i)
                if (item !is JsonArray) {
                    continue
                }
                val value = evalExpr(item, data, language)
                if (item != value) {
                    rawExpr.put(i, value)
                }
            }
            return TernaryOperator.op(rawExpr) ?: ""
        }
        return rawExpr
    }

    /**
     * expression format
     *   1.literal :  "a" , 0, ...
     *   2.unary  :  ["!",  maybe expression ]
     *   3.binary : [op,  maybe expression,  maybe expression]
     *   4.make array : ["~",  maybe expression, maybe expression ...]
     *   5.make function call : ["()",  function name,  maybe expression ...]
     *   6.ternary : ["?:",  expression , expression, expression]
     */

    fun evalExpr(expr: Any, data: Any, language: Map<String, CardJsonObject>?): Any {
        // Only a JsonArray, or a string containing "[", is treated as an expression. Any other
        // value is returned as a literal. If such a string fails to parse, the error is logged and
        // the input is returned unchanged.
        val rawExpr: JsonArray
        try {
            if (expr is JsonArray) {
                rawExpr = expr
            } else if (expr.toString().contains("[")) {
                rawExpr = JsonArray(expr.toString())
            } else {
                return expr
            }
            // An empty or one-element array is returned as is, with no evaluation. A string
            // holding "[" that is not valid JSON throws, which is logged below, and the string is
            // returned.
            if (rawExpr.length() <= 1) {
                return expr
            }
            // "~" and "()" are matched before the length checks, so ["~", x] makes an array and is
            // not treated as a unary operator.
            if (rawExpr.optString(0) == "~") {
                return (evalMakeArray(rawExpr, data, language))
            }
            if (rawExpr.optString(0) == "()") {
                return (evalFunction(rawExpr, data, language))
            }
            // Any other operator is picked by length alone: 2 means unary, 3 binary and 4 ternary.
            // An array of five or more elements falls through and is returned unchanged.
            if (rawExpr.length() == 2) {
                return (evalUnary(rawExpr, data, language))
            }
            if (rawExpr.length() == 3) {
                return (evalBinary(rawExpr, data, language))
            }
            if (rawExpr.length() == 4) {
                return (evalTernary(rawExpr, data, language))
            }
        } catch (ex: JSONException) {
            CustomLog.e(TAG, "json parse exception : ${ex.message}", ex)
        } catch (ex: ArithmeticException) {
            CustomLog.e(TAG, "arithmetic exception : ${ex.message}", ex)
        }

        // This point is reached for arrays of unsupported length, or after a caught JSON or
        // arithmetic error. The input is returned, not the parsed array.
        return expr
    }

    @Throws(JSONException::class)
    private fun parseJsonObject(expr: Any, data: Any, language: Map<String, CardJsonObject>?): Any {
        if (expr is JsonArray) {
            val lengthExpr = evalExpr(expr, data, language)
            // Only a result that is still an array has its elements walked. A scalar result is
            // returned directly.
            val lengthExprRes = if (lengthExpr is JsonArray) {
                for (idx in 0 until lengthExpr.length()) {
                    val entry = lengthExpr.opt(idx)
                    val entryValue = parseJsonObject(entry, data, language)
                    if (entryValue != entry) {
                        lengthExpr.put(idx, entryValue)
                    }
                }
                lengthExpr as Any
            } else {
                lengthExpr
            }
            return lengthExprRes
        } else if (expr is CardJsonObject) {
            val exprObj = expr
            val keysIter = exprObj.keys()
            while (keysIter.hasNext()) {
                val key = keysIter.next()
                val value = exprObj.get(key)
                val result = when (value) {
                    is JsonArray -> {
                        evalExpr(value, data, language)
                    }

                    is CardJsonObject -> {
                        parseJsonObject(value, data, language)
                    }

                    else -> {
                        value
                    }
                }
                if (result != value) {
                    exprObj.put(result, key)
                }
            }
        }

        return expr
    }

    /**
     * $t: array 为 [key], [key, 占位符对象] 或 [key, 占位符数组]
     */
    @Throws(JSONException::class)
    fun tFunction(array: JsonArray, language: Map<String, CardJsonObject>?): Any? {
        // The arguments are [key], [key, object] or [key, array]. A key that is not a String, or a
        // second argument of any other type, gives null. Results are trimmed.
        if (array.length() < 1) return null
        return if (array.get(0) is String) {
            val key = array.get(0) as String
            val value = if (array.length() > 1) {
                array.get(1)
            } else {
                null
            }

            if (value == null) {
                val result = getI18nData(key, language)
                result?.trim()
            } else if (value is CardJsonObject) {
                val result = getI18nDataWithObject(key, value, language)
                result?.trim()
            } else if (value is JsonArray) {
                val result = getI18nDataWithArray(key, value, language)
                result?.trim()
            } else null
        } else null
    }

    /**
     * $tc: 复数形式的国际化资源
     */
    fun tcFunction(array: JsonArray, language: Map<String, CardJsonObject>?): Any? {
        // The arguments are [key, count] or [key, count, placeholders], and the selected plural
        // form is trimmed.
        return getPlurals(array, language)?.trim()
    }

    /**
     * 获取国际化资源
     * @key 国际化资源的key
     */
    private fun getI18nData(key: String, data: Map<String, CardJsonObject>?): String? {
        // Searches each language object in the map's iteration order and returns the first match.
        // A failure in one entry is logged and the search moves on to the next.
        if (data == null) {
            CustomLog.e(TAG, "getI18nData: res is null")
            return null
        }
        for (jsonObject in data.values) {
            val result = try {
                // Each entry is parsed again from its string form before parseVariable checks it.
                parseVariable(key, CardJsonObject(jsonObject.toString()))
            } catch (e: Exception) {
                CustomLog.e(TAG, "getI18nData error: ${e.message}", e)
                null
            }
            if (result != null) {
                return result
            }
        }
        return null
    }

    /**
     * 获取国际化资源，并转换占位符
     * @key 国际化资源的key
     * @array 替换的占位符的值
     */
    private fun getI18nDataWithArray(key: String, array: JsonArray, data: Map<String, CardJsonObject>?): String? {
        val dataStr = getI18nData(key, data)
        if (dataStr == null) {
            CustomLog.e(TAG, "getI18nDataWithArray: data is null")
            return null
        }
        // Each {n} is replaced with element n of the array, as a string. A non-integer name or an
        // out-of-range index gives "". For example, "Total {0}" with ["5"] gives "Total 5".
        return "\\{(.+?)\\}".toRegex().replace(dataStr) {
            val variableKey = it.value.substring(1, it.value.length - 1)
            variableKey.toIntOrNull()?.let { index ->
                runCatching { array.get(index) }.getOrDefault("").toString()
            } ?: ""
        }
    }

    /**
     * 获取国际化资源，并转换占位符
     * @key 国际化资源的key
     * @json 替换的占位符的值
     */
    private fun getI18nDataWithObject(key: String, json: CardJsonObject, data: Map<String, CardJsonObject>?): String? {
        val dataStr = getI18nData(key, data)
        if (dataStr == null) {
            CustomLog.e(TAG, "getI18nDataWithObject: data is null")
            return null
        }

        return "\\{(.+?)\\}".toRegex().replace(dataStr) {
            // Each {name} is replaced with the value of that key in the placeholder object.
            val variableStr = it.value.substring(1, it.value.length - 1)
            json.optString(variableStr) ?: ""
        }
    }

    /**
     * 供$tc使用, 各复数形式以|分隔
     * @origin: $tc的原始数组
     * @data: 国际化资源
     */
    private fun getPlurals(origin: JsonArray, data: Map<String, CardJsonObject>?): String? {
        // Needs at least [key, count]. A key with no resource gives null.
        if (origin.length() < 2) {
            CustomLog.e(TAG, "getPlurals: splitStr size is :  ${origin.length()}")
            return null
        }
        val i18nKey = origin.optString(0)
        val dataStr = getI18nData(i18nKey, data)

        return try {
            val splitData = dataStr?.split("|")
            if (splitData == null) {
                CustomLog.e(TAG, "getPlurals: splitData size is null")
                return null
            }
            val num = ValueConverter.toInteger(origin.opt(1))
            // A missing count counts as 0, and the sign is dropped, so -1 selects the same form as
            // 1.
            val integerValue = abs(num ?: 0)
            // One form is always used. With two forms, a count of 1 picks the first and any other
            // count the second. With three or more, the count 0, 1 or 2 is the index and 3 or more
            // picks the third. For example, "none|one|many" with count 5 gives "many".
            val finalValue = when (splitData.size) {
                1 -> 0
                2 -> {
                    if (integerValue == 1) {
                        0
                    } else {
                        1
                    }
                }
                else -> {
                    if (integerValue >= 3) {
                        2
                    } else {
                        integerValue
                    }
                }
            }
            val replacedStr = splitData[finalValue]
            val pattern = "\\{(.+?)\\}"
            replacedStr.replace(Regex(pattern)) {
                val matchedKey = it.value.substring(1, it.value.length - 1)
                // getReplaceValue receives the absolute count, so {count} shows 1 for a count of
                // -1.
                val replaceValue = getReplaceValue(origin, matchedKey, integerValue)
                replaceValue ?: ""
            }
        } catch (ex: Exception) {
            CustomLog.e(TAG, "getPlurals: fail to parse key: $origin, error: ${ex.message}", ex)
            null
        }
    }

    /**
     * 从$tc的第三个参数取占位符的值, "count"或"n"没有值时用数量代替
     */
    private fun getReplaceValue(splitStr: JsonArray, variableStr: String, key: Int): String? {
        // Placeholder values come only from a third argument, and only when the array has exactly
        // three elements. That argument is either an object looked up by name, or an array indexed
        // by a numeric name.
        var replaceStr = if (splitStr.length() == 3) {
            if (splitStr.get(2) is CardJsonObject) {
                try {
                    (splitStr.get(2) as CardJsonObject).optString(variableStr)
                } catch (e: Exception) {
                    CustomLog.e(TAG, "getReplaceValue: ${e.message}", e)
                    null
                }
            } else if (splitStr.get(2) is JsonArray) {
                try {
                    val obj = splitStr.get(2) as JsonArray
                    variableStr.toIntOrNull()?.let { value ->
                        val valueStr = runCatching { obj.get(value) }.getOrDefault("").toString()
                        valueStr
                    }
                } catch (e: Exception) {
                    CustomLog.e(TAG, "getReplaceValue: ${e.message}", e)
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        // When {count} or {n} has no value, or an empty one, the count is used instead. So
        // "{count} items" with count 4 and no third argument gives "4 items".
        if ((replaceStr?.isEmpty() != false) && ("count" == variableStr || "n" == variableStr)) {
            replaceStr = key.toString()
        }
        return replaceStr
    }

    /**
     * Checks the key on the object itself, then one level of "__prototype__". Unlike UnaryGet, it
     * does not follow the chain further down.
     */
    private fun parseVariable(variable: String, data: CardJsonObject): String? {
        return if (data.has(variable)) {
            data.optString(variable)
        } else if (data.optJSONObject("__prototype__")?.has(variable) == true) {
            data.optJSONObject("__prototype__")?.optString(variable)
        } else {
            null
        }
    }
}
