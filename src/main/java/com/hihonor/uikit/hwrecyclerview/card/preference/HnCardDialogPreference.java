package com.hihonor.uikit.hwrecyclerview.card.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.DialogPreference;

import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwrecyclerview.R;

/**
 * This class displays a DialogPreference with card view.
 */
public class HnCardDialogPreference extends DialogPreference implements HnPreferenceCardCallBack {
    private static final String TAG = "HnCardDialogPreference";

    /**
     * Null until the four-argument constructor finishes, and then never reassigned by the code
     * shown.
     */
    @NonNull
    private CardHelper cardHelper;

    /**
     * Instantiates a new Hn card dialog preference.
     *
     * @param context The Context this is associated with.
     */
    public HnCardDialogPreference(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Hn card dialog preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HnCardDialogPreference(Context context, AttributeSet attrs) {
        // Default style attribute used for XML inflation, so themes can restyle all instances at
        // once.
        this(context, attrs,  R.attr.hnCardDialogPreferenceStyle);
    }

    /**
     * Instantiates a new Hn card dialog preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *        resource that supplies default values for the view. Can be 0 to not look for
     *        defaults.
     */
    public HnCardDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Instantiates a new Hn card dialog preference.
     *
     * @param context The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     * @param defStyleRes A resource identifier of a style resource that supplies default values
     *                    for the view, used only if defStyleAttr is 0 or can not be found in the
     *                    theme. Can be 0 to not look for defaults.
     */
    public HnCardDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The base preference gets the themed wrapper and resolves its own attributes against it.
        super(wrapThemeContext(context, defStyleAttr), attrs, defStyleAttr, defStyleRes);
        // Card attributes come from the original context, not the wrapped one.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwCardPreference, defStyleAttr, defStyleRes);
        // Unset attributes give -1 for the card type and both divider paddings, and 0 for the
        // spacer type.
        int cardType = typedArray.getInt(R.styleable.HwCardPreference_hnCardType, -1);
        int cardSpacerType = typedArray.getInt(R.styleable.HwCardPreference_hnCardGroupSpacerType, 0);
        int dividerPaddingStart = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingStart, -1);
        int dividerPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.HwCardPreference_hnDividerPaddingEnd, -1);
        // Recycled before use by the helper, so typedArray must not be read after this point.
        typedArray.recycle();
        cardHelper = new CardHelper(this, cardType, cardSpacerType, dividerPaddingStart, dividerPaddingEnd);
    }

    /**
     * Static because it is evaluated inside the super() call, before any instance state exists.
     */
    private static Context wrapThemeContext(Context context, int defStyleAttr) {
        return ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HnCardDialogPreference);
    }

    @Override
    public final int getDividerPaddingStart() {
        return cardHelper.getDividerPaddingStart();
    }

    @Override
    public final int getDividerPaddingEnd() {
        return cardHelper.getDividerPaddingEnd();
    }

    @Override
    public int getGroupType() {
        // Group type mirrors the card type for this preference.
        return cardHelper.getCardType();
    }

    @Override
    public final int getCardType() {
        return cardHelper.getCardType();
    }

    /**
     * Sets the Card type.
     *
     * @param cardType Card type.
     */
    public void setCardType(int cardType) {
        cardHelper.setCardType(cardType);
        // Notifies only after the helper holds the new type, so the rebound view shows it.
        notifyChanged();
    }

    /**
     * Set the Divider Padding End.
     *
     * @param dividerPaddingEnd The end padding of the divider.
     */
    public void setDividerPaddingEnd(int dividerPaddingEnd) {
        cardHelper.setDividerPaddingEnd(dividerPaddingEnd);
        // Same order as setCardType: update the helper, then request a rebind.
        notifyChanged();
    }

    /**
     * Set the Divider Padding Start.
     *
     * @param dividerPaddingStart The start padding of the divider.
     */
    public void setDividerPaddingStart(int dividerPaddingStart) {
        cardHelper.setDividerPaddingStart(dividerPaddingStart);
        notifyChanged();
    }
}
