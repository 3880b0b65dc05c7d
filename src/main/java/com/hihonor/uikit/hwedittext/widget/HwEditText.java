/*
 * Extends the platform EditText with opt-in behaviors: shrinking or growing a single-line text
 * size to fit the width, digit grouping with spaces, an overwrite-style edit mode toggled by a
 * key, cursor tinting through reflection, a hover text pointer sized to the hovered line, and
 * vibration on delete in an empty field. The constructor reads styled attributes into public
 * fields. If a number format is given, it installs a NumberFormatWatcher. onLayout and
 * onTextChanged feed autoFitTextSize when auto sizing is on. The key callbacks toggle
 * extendedEditMode, which extendedEditWatcher reads once setExtendedEditEnabled(true) registers
 * it.
 */
package com.hihonor.uikit.hwedittext.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.hihonor.quickengine.LogUtil;
import com.hihonor.quickengine.PointerIconUtil;
import com.hihonor.quickengine.ReflectUtil;
import com.hihonor.quickengine.SearchEventHelper;
import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.quickengine.VibrationUtil;
import com.hihonor.uikit.hwedittext.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * HwEditText 继承 EditText，以支持编辑框常用功能。
 */
public class HwEditText extends EditText {
    /**
     * 正则分隔符。
     */
    public static final String REGEX_SEPARATOR = "-";
    /**
     * 日志Tag。
     */
    public static final String TAG = "HwEditText";
    /**
     * 特殊字符，空格。
     */
    private static final char CHARACTERS_OF_SPACE = ' ';
    /**
     * 光标颜色。
     */
    public int cursorColor;
    /**
     * HwEditText 中光标的默认 Drawable。
     */
    public final Drawable cursorDrawable;
    /**
     * Code passed to VibrationUtil.vibrate when delete is pressed in an empty field.
     */
    public final int vibrationCode = 28;
    /**
     * 是否开启字符级编辑模式。
     */
    public boolean extendedEditMode;
    /**
     * 最小字号。
     */
    public float minFontSize;
    /**
     * 最大字号。
     */
    public float maxFontSize;
    /**
     * 字号步长
     */
    public float fontSizeStep;
    /**
     * 是否支持自适应字号大小。
     */
    public boolean autoFontSizeEnabled;
    /**
     * 使能 HwEditText 的下划线样式。
     */
    public boolean underscoreEnabled;
    /**
     * 屏幕密度。
     */
    public float density;
    /**
     * 编辑框形状。
     */
    public HwShapeMode shapeMode;
    /**
     * 用于测量文本的画笔。
     */
    public Paint textPaint;
    /**
     * EditText 中的字符串边界。
     * <p>
     * 永久复用此边界，避免不必要的内存分配。
     */
    public Rect textBounds;

    /**
     * Non-null once applyNumberFormat has installed a format; setNumberFormat checks it to refuse
     * a second format.
     */
    public HwEditText.NumberFormatWatcher numberFormatWatcher;
    /**
     * Created on each hover enter, then resized to the hovered line's height in
     * onResolvePointerIcon; null until the first hover.
     */
    public PointerIcon hoverPointerIcon;

    /**
     * Gates the vibration in onKeyDown; changed only through setVibrationEnabled.
     */
    public boolean vibrationEnabled = false;

    /**
     * 默认指数。
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * 标准构造函数。
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public HwEditText(@NonNull Context context, AttributeSet attrs) {
        // Wrapping the context applies the widget theme, so the default style attribute resolves
        // even if the host theme does not define it.
        super(ThemeContextHelper.wrapContext(context, R.attr.hwEditTextStyle, R.style.Theme_Magic_HwEditText), attrs,
            R.attr.hwEditTextStyle);

        // These assignments run after the super constructor, so any onTextChanged call made during
        // super construction sees the Java default of false and skips auto sizing.
        extendedEditMode = false;
        autoFontSizeEnabled = false;
        underscoreEnabled = false;

        final Context self = super.getContext();

        TypedArray a = self.obtainStyledAttributes(attrs, R.styleable.HwEditText, R.attr.hwEditTextStyle,
            R.style.Widget_Magic_HwEditText);

        // Kept as the tint source when the platform reports no cursor drawable of its own.
        cursorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.hwedittext_cursor);

        // Read the auto font size attributes from the resource styles
        maxFontSize = getTextSize();
        // maxFontSize is the text size in pixels after XML styling, so auto sizing never grows
        // past the size set in layout. The default minimum is 0.5667 of that; for example, 30px
        // gives about 17px.
        minFontSize = a.getDimension(R.styleable.HwEditText_hwAutoFontMinTextSize, maxFontSize * 0.5667f);
        fontSizeStep = a.getDimension(R.styleable.HwEditText_hwAutoFontStepGranularity, 1.0f);
        autoFontSizeEnabled = a.getBoolean(R.styleable.HwEditText_hwAutoFontSizeEnabled, false);
        density = getResources().getDisplayMetrics().density;

        // The attribute value is used directly as an index into HwShapeMode.values(), so it must
        // be a valid ordinal.
        int shape = a.getInt(R.styleable.HwEditText_hwShapeMode, 0);
        shapeMode = HwShapeMode.values()[shape];
        textPaint = new Paint();
        textBounds = new Rect();

        int defaultTextCursorColor = ContextCompat.getColor(self, R.color.hwedittext_color_control_highlight);
        // cursorColor is still 0 at this point, so a resolved color of 0 is skipped by
        // setTextCursorColor's equality check.
        setTextCursorColor(a.getColor(R.styleable.HwEditText_hwTextCursorColor, defaultTextCursorColor));

        String format = a.getString(R.styleable.HwEditText_hnNumberFormat);
        // The array is recycled before applyNumberFormat runs, because the format string has
        // already been copied out.
        a.recycle();

        if (!TextUtils.isEmpty(format)) {
            applyNumberFormat(format);
        }
    }

    public final void applyNumberFormat(String format) {
        // Each part is a group length; positions are running totals plus the number of spaces
        // before them. For "3-4-4", the totals are 3, 7 and 11, which give positions 3, 8 and 13,
        // so "13812345678" shows as "138 1234 5678".
        String[] strFormat = format.split(REGEX_SEPARATOR);
        ArrayList<Integer> positionList = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < strFormat.length; i++) {
            try {
                count = count + Integer.parseInt(strFormat[i]);
                positionList.add(count + i);
            } catch (NumberFormatException e) {
                // A part that is empty or not an integer, such as in "3--4", aborts before the
                // input type or any watcher is touched.
                LogUtil.error(TAG, "Invalid format: " + format, null);
                return;
            }
        }

        if (positionList.size() > 0) {
            // Switching to a numeric input type restricts the keyboard, while the watcher inserts
            // the spaces itself.
            setInputType(InputType.TYPE_CLASS_NUMBER);
            numberFormatWatcher = new NumberFormatWatcher(this, positionList);
            addTextChangedListener(numberFormatWatcher);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports the plain EditText class so accessibility services treat this as a standard edit
        // field.
        return EditText.class.getName();
    }

    public String getHonorWidgetName() {
        return HwEditText.class.getName();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (autoFontSizeEnabled) {
            // Auto sizing measures the whole text as one line, so single-line mode is forced
            // before each fit.
            setSingleLine();
            autoFitTextSize();
        }
    }

    /**
     * 悬浮进入时创建文本指针图标。
     */
    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            // The two integer arguments are chosen by whether the current configuration is in
            // night mode; the same value is passed for both.
            hoverPointerIcon = PointerIconUtil.createPointerIcon(this, "TYPE_VENDOR_TEXT", 0, 0,
                (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES ? 1644167167 : 1627389952,
                (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES ? 1644167167 : 1627389952);
        }
        return super.onHoverEvent(event);
    }

    /**
     * 将文本指针图标的高度调整为指针所在行的行高。
     */
    @Override
    public final PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        // Only applies when no explicit pointer icon has been set and a hover icon exists from a
        // hover enter; otherwise the platform default is resolved.
        if (getPointerIcon() == null && isClickable() && isEnabled() && hoverPointerIcon != null) {
            float y = (int) event.getY();
            Layout layout = getLayout();
            int lineHeight = -1;
            int line = -1;
            if (layout != null) {
                float clampedY = Math.max(0.0f, y);
                // A pointer below the view's bottom edge leaves line at -1, so the icon is
                // returned without resizing.
                if (!(clampedY > getHeight())) {
                    // Clamping to height minus 1 keeps a pointer on the bottom edge on the last
                    // visible line, and adding the scroll offset maps view coordinates to layout
                    // coordinates.
                    float lineY = Math.min(getHeight() - 1, clampedY) + getScrollY();
                    line = getLayout().getLineForVertical((int) lineY);
                }
            }
            Layout currentLayout = getLayout();
            if (line >= 0 && currentLayout != null) {
                // For example, a line with top 40 and bottom 88 sets a 48px icon height.
                lineHeight = currentLayout.getLineBottom(line) - currentLayout.getLineTop(line);
            }
            if (lineHeight >= 0) {
                // Called by reflection because setHeight is not a public PointerIcon method.
                ReflectUtil.invokeMethod(PointerIcon.class, hoverPointerIcon, "setHeight",
                    new Class[] {int.class}, new Object[] {lineHeight});
            }
            return hoverPointerIcon;
        }
        return super.onResolvePointerIcon(event, pointerIndex);
    }

    /**
     * 创建搜索事件辅助类。
     *
     * @return 搜索事件辅助类 SearchEventHelper 的实例
     */
    public SearchEventHelper createSearchEventHelper() {
        Context context = getContext();
        return new SearchEventHelper();
    }

    /**
     * 获取搜索事件监听。
     *
     * @return 搜索事件监听
     */
    public SearchEventHelper.OnSearchEventListener getOnSearchEventListener() {
        return null;
    }

    /**
     * 设置搜索事件监听。
     *
     * @param listener 搜索事件监听回调
     */
    public void setOnSearchEventListener(@NonNull SearchEventHelper.OnSearchEventListener listener) {
        // Creates the helper once; later calls reuse the existing instance.
        if (searchEventHelper == null) {
            searchEventHelper = createSearchEventHelper();
        }
    }

    public SearchEventHelper searchEventHelper = null;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null event is rejected before reaching the superclass, and the key is reported as
        // unhandled.
        if (event == null) {
            return false;
        }
        // Vibration fires only for delete presses when the field is already empty, which is when
        // there is nothing to delete.
        if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(super.getText())) {
            if (vibrationEnabled) {
                // 发送震动反馈给用户
                VibrationUtil.vibrate(vibrationCode, this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (keyCode == 124) {
            // KEYCODE_INSERT
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Toggling only on ACTION_DOWN means one press flips the mode once, not again on
                // release; the event is still passed on.
                extendedEditMode = !extendedEditMode;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (searchEventHelper != null) {
            event.getKeyCode();
            event.getAction();
            event.isCtrlPressed();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 字符级编辑监听逻辑复位
     *
     * @param enabled 是否使能
     */
    public void setExtendedEditEnabled(boolean enabled) {
        // The watcher field is assigned at construction and is the only thing registered or
        // removed here.
        if (extendedEditWatcher == null) {
            return;
        }

        if (enabled) {
            // Any earlier registration is removed first, so repeated calls with true register the
            // watcher only once.
            removeTextChangedListener(extendedEditWatcher);
            addTextChangedListener(extendedEditWatcher);
        } else {
            removeTextChangedListener(extendedEditWatcher);
        }
    }

    /**
     * 输入法后删除或输入字符。
     */
    public final TextWatcher extendedEditWatcher = new TextWatcher() {
        /**
         * {@inheritDoc}
         */
        @Override
        public void beforeTextChanged(CharSequence chars, int begin, int before, int count) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onTextChanged(CharSequence chars, int begin, int before, int count) {
            // Implements overwrite editing: after text is inserted in extended mode, up to the
            // same number of characters that follow it are removed.
            if (chars == null) {
                return;
            }

            if (extendedEditMode) {
                // 跳过回车
                if (begin < chars.length() && chars.charAt(begin) == '\n') {
                    return;
                }

                int maxLen = chars.length();
                Spanned spanned = getText();
                // Removal is skipped while any UnderlineSpan lies in the newly inserted range.
                UnderlineSpan[] what = spanned.getSpans(begin, begin + count, UnderlineSpan.class);
                if (before == 0) {
                    // 内容添加，强制移除后续内容
                    if ((what == null) || (what.length == 0)) {
                        int end = maxLen;
                        if (begin + count + count <= maxLen) {
                            // Example: "abcdef" with X typed at index 2 gives "abXcdef", begin 2,
                            // count 1, and maxLen 7; end is 4, so index 3 ('c') is removed, giving
                            // "abXdef".
                            end = begin + count + count;
                        }
                        // When typing at the end, end equals begin + count, so nothing follows and
                        // nothing is removed. The nested callback triggered by replace has count
                        // 0, so end equals begin and it also does nothing.
                        if (end > begin + count) {
                            getText().replace(begin + count, end, "");
                        }
                    }
                } else {
                    // 内容移除，强制移除后续内容
                    if ((what == null) || (what.length == 0)) {
                        // For a pure deletion count is 0, so end never exceeds begin and nothing
                        // more is removed; only replacements that insert characters overwrite what
                        // follows.
                        int end = maxLen;
                        if (begin + count + count <= maxLen) {
                            end = begin + count + count;
                        }
                        if (end > begin + count) {
                            getText().replace(begin + count, end, "");
                        }
                    }
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void afterTextChanged(Editable edit) {
        }
    };

    /**
     * 设置编辑框的字号步长。
     * <p>
     * 单位为像素。
     *
     * @param step 字号步长
     */
    public void setFontSizeStep(float step) {
        // A zero or negative step would keep the loops in autoFitTextSize from ever moving toward
        // their bounds, so such values are ignored.
        if (step <= 0) {
            return;
        }
        fontSizeStep = step;
    }

    /**
     * 设置编辑框最小字号。
     * <p>
     * 编辑框中文本字号的单位为像素。
     *
     * @param size 设定最小字号
     */
    public void setMinFontSize(float size) {
        // Non-positive sizes are ignored, which keeps the lower clamp in autoFitTextSize positive.
        if (size <= 0) {
            return;
        }
        minFontSize = size;
    }

    /**
     * 获取 EditText 中文本的可用宽度，即控件宽度减去左右内边距。
     */
    private int getTextWidth() {
        // Zero or negative before the first layout, which autoFitTextSize treats as "nothing to
        // fit".
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 调整 EditText 中文本的大小以适应水平边界。
     */
    public final void autoFitTextSize() {
        int width = getTextWidth();

        // Empty text keeps the current size, so clearing the field does not reset the font size.
        if (TextUtils.isEmpty(super.getText())) {
            return;
        }

        final String text = getText().toString();
        final int size = text.length();

        if (width <= 0 || size <= 0) {
            return;
        }

        // 执行文本度量，并按步长逐步调整字号。
        float fontSize = super.getTextSize();

        // Measures with the separate textPaint rather than the view's own paint; only its text
        // size is set here.
        textPaint.setTextSize(fontSize);
        textPaint.getTextBounds(text, 0, size, textBounds);

        // Shrinks in fontSizeStep pixel steps until the text fits or the size reaches minFontSize.
        // For example, width 200, 40px text measuring 260, step 1, and minimum 17 stops at the
        // first size whose bounds are no wider than 200, or at 17.
        if (width < textBounds.width() && fontSize > minFontSize) {
            do {
                // 减小字号并检查文本度量。
                fontSize -= fontSizeStep;
                textPaint.setTextSize(fontSize);
                textPaint.getTextBounds(text, 0, size, textBounds);
            } while (width < textBounds.width() && fontSize > minFontSize);
        } else {
            // Otherwise grows while there is spare width, up to maxFontSize. The last step can
            // overshoot the width, so one step is taken back afterwards.
            while (width > textBounds.width() && fontSize < maxFontSize) {
                // 增加字号并检查文本度量。
                fontSize += fontSizeStep;
                textPaint.setTextSize(fontSize);
                textPaint.getTextBounds(text, 0, size, textBounds);
            }
            if (fontSize > minFontSize && width < textBounds.width()) {
                fontSize -= fontSizeStep;
            }
        }

        // Stepping can pass the bounds by up to one step, so the result is clamped into the range
        // from minFontSize to maxFontSize.
        if (fontSize < minFontSize) {
            fontSize = minFontSize;
        }
        if (fontSize > maxFontSize) {
            fontSize = maxFontSize;
        }
        // fontSize is in pixels, and the DIP unit multiplies by density, so dividing first
        // restores the same pixel size; for example, 30px at density 3 becomes 10dp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize / density);
    }

    /**
     * 启用或禁用由 EditText 执行的自动字号调整。
     *
     * @param enable true 表示启用自动字号调整，false 则相反
     */
    public void setAutoFontSizeEnabled(boolean enable) {
        autoFontSizeEnabled = enable;
    }

    /**
     * 设置文本字数格式。
     * <p>
     * 例如形式为3-4-4的字符串，添加到一个3-4-4组合的11个阿拉伯数字字符串中。
     *
     * @param format 文本字数格式
     */
    public void setNumberFormat(String format) {
        // Empty or null formats are logged and ignored.
        if (TextUtils.isEmpty(format)) {
            LogUtil.error(TAG, "format is empty.", null);
            return;
        }

        // Only the first format takes effect, whether it came from XML or an earlier call, because
        // the existing watcher is kept.
        if (numberFormatWatcher != null) {
            LogUtil.error(TAG, "Number format is already set, shouldn't change format.", null);
            return;
        }

        applyNumberFormat(format);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // If the character length changes, recalculate the autofit automatically.
        if (!TextUtils.isEmpty(getText()) && autoFontSizeEnabled) {
            setSingleLine();
            autoFitTextSize();
        }
    }

    /**
     * 设置HwEditText DefaultCursor颜色。
     *
     * @param color 默认光标颜色。
     */
    public void setTextCursorColor(int color) {
        Drawable defaultDrawable = cursorDrawable;
        // A color equal to the current cursorColor returns at once. Because cursorColor starts at
        // 0, an initial color of 0 is never applied.
        if (color != cursorColor) {
            cursorColor = color;
            try {
                // Editor is internal to TextView, so its instance and its updateCursorPosition
                // method are reached by reflection.
                Object editor = ReflectUtil.getFieldValue(TextView.class, "mEditor", this);
                Class<?> drawableControlClass = Class.forName("android.widget.Editor");
                ReflectUtil.invokeMethod(drawableControlClass, editor, "updateCursorPosition", null, null);
                // 优先使用 TextView 的光标 Drawable 接口
                try {
                    // getDeclaredMethod throws NoSuchMethodException where TextView declares no
                    // such method, which selects the mDrawableForCursor fallback below.
                    Object result = TextView.class.getDeclaredMethod("getTextCursorDrawable").invoke(this);
                    if (result == null || result instanceof Drawable) {
                        Drawable drawableTmp = (Drawable) result;
                        int color1 = cursorColor;
                        if (drawableTmp == null) {
                            // With no platform drawable and a non-zero color, the default cursor
                            // drawable is tinted. With color 0 and no platform drawable, null is
                            // set.
                            if (color1 != 0 && defaultDrawable != null) {
                                drawableTmp = defaultDrawable.mutate();
                                drawableTmp = DrawableCompat.wrap(drawableTmp).mutate();
                                DrawableCompat.setTint(drawableTmp, color1);
                            }
                        } else {
                            // Wrapping and mutating gives the tint its own drawable state, so
                            // other users of the same drawable keep their color.
                            drawableTmp = DrawableCompat.wrap(drawableTmp).mutate();
                            DrawableCompat.setTint(drawableTmp, color1);
                        }
                        Method method1 = TextView.class.getDeclaredMethod(
                            "setTextCursorDrawable", Drawable.class);
                        method1.invoke(this, drawableTmp);
                    }
                } catch (NoSuchMethodException e) {
                    // 回退到 Editor 的 mDrawableForCursor 字段
                    Object drawableResult = ReflectUtil.getFieldValue(drawableControlClass, "mDrawableForCursor",
                        editor);
                    // Same tinting rules as the branch above, but the result is written straight
                    // into the Editor's field.
                    if (drawableResult == null || drawableResult instanceof Drawable) {
                        Drawable drawableTmp = (Drawable) drawableResult;
                        int tmpColor = cursorColor;
                        if (drawableTmp == null) {
                            if (tmpColor != 0 && defaultDrawable != null) {
                                drawableTmp = defaultDrawable.mutate();
                                drawableTmp = DrawableCompat.wrap(drawableTmp).mutate();
                                DrawableCompat.setTint(drawableTmp, tmpColor);
                            }
                        } else {
                            drawableTmp = DrawableCompat.wrap(drawableTmp).mutate();
                            DrawableCompat.setTint(drawableTmp, tmpColor);
                        }
                        ReflectUtil.setFieldValue("mDrawableForCursor", editor,
                            drawableTmp, drawableControlClass);
                    }
                }
            } catch (IllegalAccessException e) {
                LogUtil.error(TAG, "illegal access", null);
            } catch (InvocationTargetException e) {
                LogUtil.error(TAG, "invocation error", null);
            } catch (ClassNotFoundException e) {
                LogUtil.error(TAG, "class not found", null);
            }
        }
    }

    /**
     * 使能或禁用 HwEditText 的下划线样式
     * 生效前提必须为满足LINEAR模式+背景不为空。
     *
     * @param enabled 是否使能下划线
     */
    public void setUnderscore(boolean enabled) {
        // Only the LINEAR shape honors this; in other modes the call changes nothing, including
        // underscoreEnabled.
        if (shapeMode != HwShapeMode.LINEAR) {
            return;
        }
        if (getBackground() != null) {
            if (enabled) {
                // Alpha 0 hides the background drawable without removing it, and mutate keeps the
                // change from reaching other views that share its state.
                getBackground().mutate().setAlpha(0);
                underscoreEnabled = true;
            } else {
                getBackground().mutate().setAlpha(255);
                underscoreEnabled = false;
            }
        }
    }

    public void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
    }

    /**
     * Keeps a space at each configured position and nowhere else, fixing one mismatch per pass.
     * Each edit made inside afterTextChanged re-enters it, so passes repeat until the text
     * matches.
     */
    public final class NumberFormatWatcher implements TextWatcher {
        public final EditText watchedEditText;
        /**
         * Zero-based indices in the formatted text where a space must stand, as built by
         * applyNumberFormat.
         */
        public final ArrayList<Integer> spacePositions;

        public NumberFormatWatcher(EditText editText, ArrayList<Integer> positionList) {
            watchedEditText = editText;
            spacePositions = positionList;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if ((editable == null) || (editable.toString() == null)) {
                LogUtil.error(TAG, "Invalid param.", null);
                return;
            }
            if ((spacePositions == null) || (spacePositions.size() <= 0)) {
                LogUtil.error(TAG, "Invalid rule.", null);
                return;
            }
            String text = editable.toString();
            int length = text.length();
            if (length == 0) {
                LogUtil.debug(TAG, "length is 0.");
                return;
            }

            // A trailing space is removed first, so deleting the digit after a group also drops
            // its separator; for example, "138 1" becomes "138 " and then "138".
            if (text.charAt(length - 1) == CHARACTERS_OF_SPACE) {
                editable.delete(length - 1, length);
                fixCursorPosition(editable);
                return;
            }
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                // Typing a fourth digit into "138" gives "1381"; index 3 is not a space, so one is
                // inserted, giving "138 1", and the re-entered pass finds nothing to fix.
                if (spacePositions.contains(i)) {
                    if (ch != CHARACTERS_OF_SPACE) {
                        InputFilter[] filters = editable.getFilters();
                        // Filters are cleared so that an installed filter, such as a length limit,
                        // cannot reject the separator; they are restored right after.
                        editable.setFilters(new InputFilter[] {});
                        editable.insert(i, String.valueOf(CHARACTERS_OF_SPACE));
                        editable.setFilters(filters);
                        fixCursorPosition(editable);
                        return;
                    }
                } else {
                    if (ch == CHARACTERS_OF_SPACE) {
                        // A space typed or pasted at a non-group position is removed, one per
                        // pass.
                        editable.delete(i, i + 1);
                        fixCursorPosition(editable);
                        return;
                    }
                }
            }

            fixCursorPosition(editable);
        }

        public void fixCursorPosition(Editable editable) {
            if (watchedEditText == null) {
                LogUtil.error(TAG, "mWatchedEditText is null.", null);
                return;
            }
            // If the character just before the cursor is a space, the cursor moves before it. For
            // example, a cursor at 4 after "138 " moves to 3, so the next deletion removes a digit
            // rather than the separator.
            int index = watchedEditText.getSelectionStart() - 1;
            String content = editable.toString();
            Character current = null;
            // A cursor at the start gives index -1, which is out of range, so no move is made.
            if ((index >= 0) && (index <= content.length() - 1)) {
                char iter = content.charAt(index);
                current = Character.valueOf(iter);
            }
            if ((current != null) && (current == CHARACTERS_OF_SPACE)) {
                watchedEditText.setSelection(index);
            }
        }
    }
}
