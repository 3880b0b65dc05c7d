/*
 * Holds parsed 3D transform values and parses transform text into a JSONObject. toJsonObject
 * accepts either function-call text such as translateX(10px) or a JSON string, and isApplicable
 * only checks that a transform and a view are both present.
 */
package com.hihonor.quickengine;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransformParser3 {

    private static final String TAG = "Transform";

    /**
     * Translations and rotations start at 0 and scales at 1, the identity transform.
     */
    public float translateX = 0;
    public float translateY = 0;
    public float translateZ = 0;
    public float scaleX = 1;
    public float scaleY = 1;
    public float rotateX = 0;
    public float rotateY = 0;
    public float rotateZ = 0;
    /**
     * Sizes start as NaN rather than 0.
     */
    public float width = Float.NaN;
    public float height = Float.NaN;
    public float depth = Float.NaN;

    /**
     * 检查参数是否合法
     *
     * @param transform transform对象
     * @param target    View对象
     * @return 是否合法 ture：合法 false：非法
     */
    public static boolean isApplicable(TransformParser3 transform, View target) {
        return transform != null && target != null;
    }

    public static JSONObject toJsonObject(Object obj) {
        // Null and the empty string both give null.
        if (obj == null || "".equals(obj)) {
            return null;
        }
        // For example, "translateX(10px) rotate(45deg)" gives
        // {"translateX":"10px","rotate":"45deg"}. Every segment must end with ')' (a last part
        // without one is dropped), and a repeated name keeps its last value.
        if (String.valueOf(obj).contains("(")) {
            String value = String.valueOf(obj).trim();
            int len = value.length();
            int i = 0;
            int start;
            int end;
            JSONObject jsonObj = new JSONObject();

            while (i < len) {
                // end is one past the next ')'; -1 + 1 == 0 means no ')' remains.
                end = value.indexOf(")", i) + 1;
                if (end == 0) {
                    break;
                }
                // 非首段时跳过上一段 ")" 之后的一个分隔字符
                start = (i == 0) ? 0 : i + 1;
                String subString = value.substring(start, end);
                // Each segment needs a '(' before its ')', otherwise substring(0, -1) throws
                // StringIndexOutOfBoundsException, which the catch below does not cover.
                int sub1 = subString.indexOf("(");
                int sub2 = subString.indexOf(")");
                try {
                    jsonObj.put(subString.substring(0, sub1), subString.substring(sub1 + 1, sub2));
                } catch (JSONException e) {
                    Logger3.e(TAG, "toJsonObject: JSONException");
                }
                i = end;
            }
            obj = jsonObj;
        } else {
            try {
                // Input without '(' must be a String holding JSON; invalid JSON gives null.
                obj = new JSONObject((String) obj);
            } catch (JSONException e) {
                Logger3.e(TAG, "toJsonObject: JSONException 2");
                obj = null;
            }
        }
        return (JSONObject) obj;
    }


}
