/*
 * A bottom action sheet dialog: the constructor inflates a fixed base layout, callers queue
 * buttons with addButton and fill the public icon, style and color maps, and the first show()
 * turns those into rows inside contentView and then slides actionView up. Tapping a row reports
 * its index through ItemClickListener. Tapping the root's first child or the cancel button calls
 * dismiss(), which posts a DismissRunnable to slide the sheet down before DismissAnimationListener
 * closes the window. The ready flag is shared with those helper classes and blocks a second
 * dismiss while a slide-out is pending or running.
 */
package com.hihonor.quickengine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.R;
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActionSheetDialog extends Dialog
{
    /**
     * Keyed by button text, the same CharSequence passed to addButton, not by index like the other
     * maps.
     */
    public final HashMap<CharSequence, EmptyHolder2> buttonExtras = new HashMap<>();

    public final Context context;
    
    public final boolean dismissOnMenu;
    
    public final Resources resources;
    
    public final ViewGroup rootView;
    
    public final RelativeLayout actionView;
    
    public final LinearLayout contentView;
    
    public final LayoutInflater inflater;

    /**
     * Right-side icons keyed by button index in buttonItems order; read only when show() first
     * builds the rows, so entries added later have no effect.
     */
    public final HashMap<Integer, Drawable> rightIcons = new HashMap<>();

    /**
     * Left-side icons keyed by button index, read the same way as rightIcons.
     */
    public final HashMap<Integer, Drawable> leftIcons = new HashMap<>();

    /**
     * Per-index left icon style; only the value 0 changes anything, resizing the icon to a
     * vertically centered 28dp square.
     */
    public final HashMap<Integer, Integer> leftIconStyles = new HashMap<>();

    /**
     * Color strings keyed by button index, used only for buttons whose style is 9 and parsed with
     * Color.parseColor, which throws IllegalArgumentException on an unrecognised string.
     */
    public final HashMap<Integer, String> textColors = new HashMap<>();

    /**
     * Receives the clicked row's index, because show() sets each row's view id to its position.
     */
    public ItemClickListener itemClickListenerCallback = null;

    /**
     * Called right after dismiss() is requested from the backdrop or the cancel button, not when
     * the dismiss animation finishes.
     */
    public DismissListener dismissListener = null;

    /**
     * Main-thread handler; dismiss() and show() post their slide animations here so they run after
     * the current call returns.
     */
    public final Handler handler;
    
    public final int animDuration;
    
    /**
     * Gate for dismiss(): cleared when a dismiss is posted, and set again by the slide-in runnable
     * in show() or by DismissAnimationListener once the slide-out ends.
     */
    public boolean ready;
    
    /**
     * Created lazily by addButton; each pair holds the button text and a style code that show()
     * maps to a text color.
     */
    public ArrayList<Pair<CharSequence, Integer>> buttonItems;
    
    public String cancelText;
    
    public final View.OnClickListener itemClickListener;

    public final View.OnClickListener dismissClickListener;

    public final View.OnClickListener cancelClickListener;
    
    /**
     * Set after the first show() builds the rows, so later show() calls reuse them and add no
     * duplicate views.
     */
    public boolean contentInflated;
    
    /**
     * The current slide-in or slide-out animation, written both by show() and by DismissRunnable.
     */
    public TranslateAnimation slideAnimation;

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public ActionSheetDialog(final Activity context)
    {
        super(context, R.style.mini_sdk_MenuDialogStyle);
        animDuration = 300;
        // Forwards the row index (its view id) to the callback; the dialog is not dismissed here,
        // so closing it is up to the callback.
        itemClickListener = new View.OnClickListener()
        {
            @Override
            public final void onClick(final View view)
            {
                NBSActionInstrumentation.onClickEventEnter(view);
                final int itemId = view.getId();
                if (itemClickListenerCallback != null)
                {
                    itemClickListenerCallback.onItemClick(itemId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // Shared by the backdrop and the cancel button: starts the animated dismiss, then notifies
        // dismissListener straight away.
        dismissClickListener = new View.OnClickListener()
        {
            @Override
            public final void onClick(final View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v);
                dismiss();
                if (dismissListener != null)
                {
                    dismissListener.onDismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // Starts true so the first dismiss() call is accepted even before the slide-in has run.
        ready = true;
        getWindow().setDimAmount(0.5F);
        this.context = context;
        dismissOnMenu = false;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        handler = new Handler(Looper.getMainLooper());
        if (DisplayUtil.isImmersiveSupported())
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        DisplayUtil.clearCoverForStatus(getWindow(), true);
        rootView = (ViewGroup)inflater.inflate(R.layout.mini_sdk_action_sheet_base, null);
        // Calls the superclass directly because this class's own setContentView overloads throw.
        super.setContentView(rootView);
        actionView = (RelativeLayout)rootView.findViewById(R.id.action_sheet_actionView);
        contentView = (LinearLayout)rootView.findViewById(R.id.action_sheet_contentView);
        // The root's first child acts as a tap-to-dismiss area.
        rootView.getChildAt(0).setOnClickListener(dismissClickListener);
        // Setting a click listener, even null, makes a view clickable in Android, so taps landing
        // on actionView are consumed by it.
        actionView.setOnClickListener(null);
        // The cancel button behaves exactly like the dismiss area.
        cancelClickListener = dismissClickListener;
    }

    /**
     * Same as the constructor, plus the mini_sdk_ActionSheetAnimation window animation style.
     */
    public static ActionSheetDialog create(final Activity context)
    {
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.getWindow().setWindowAnimations(R.style.mini_sdk_ActionSheetAnimation);
        return dialog;
    }
    
    /**
     * Closes the window at once through Dialog.dismiss, skipping the slide-out;
     * DismissAnimationListener calls it when that animation ends, and any exception is ignored.
     */
    public final void dismissImmediately()
    {
        try
        {
            super.dismiss();
        }
        catch (Exception ignored)
        {
        }
    }
    
    /**
     * Null text is ignored, and a pair equal in both text and style to one already queued is not
     * added again; buttons added after the first show() are never displayed.
     */
    public final void addButton(final String text, final int style)
    {
        if (text != null)
        {
            if (buttonItems == null)
            {
                buttonItems = new ArrayList<>();
            }
            final Pair<CharSequence, Integer> item = new Pair<>(text, style);
            if (!buttonItems.contains(item))
            {
                buttonItems.add(item);
            }
        }
    }
    
    @Override
    public final void dismiss()
    {
        // A second call while a slide-out is pending or running does nothing, because ready stays
        // false until DismissAnimationListener resets it.
        if (ready)
        {
            ready = false;
            // Posted with zero delay, so DismissRunnable runs on the main looper after the current
            // message rather than inside this call.
            handler.postDelayed(new DismissRunnable(this), 0L);
        }
    }
    
    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event)
    {
        super.dispatchPopulateAccessibilityEvent(event);
        // Reports the dialog to accessibility services as a plain Dialog; returning false leaves
        // event population not marked as complete.
        event.setClassName(Dialog.class.getName());
        return false;
    }
    
    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu)
    {
        if (dismissOnMenu)
        {
            try
            {
                dismiss();
            }
            catch (final Exception ignored)
            {
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
    
    /**
     * Content and title are fixed by the constructor's base layout, so every setContentView and
     * setTitle overload rejects changes.
     */
    @Override
    public final void setContentView(final int id)
    {
        throw new UnsupportedOperationException("this method is not support");
    }
    
    @Override
    public final void setContentView(final View contentView)
    {
        throw new UnsupportedOperationException("this method is not support");
    }
    
    @Override
    public final void setTitle(final int id)
    {
        throw new UnsupportedOperationException("this method is not support");
    }
    
    @Override
    public final void setTitle(final CharSequence title)
    {
        throw new UnsupportedOperationException("this method is not support");
    }
    
    @Override
    public final void show()
    {
        rootView.setVisibility(View.VISIBLE);
        super.show();
        if (!contentInflated)
        {
            // buttonCount always ends up equal to itemCount, since it starts at 0 and gains
            // buttonItems.size().
            int buttonCount = 0;
            if (buttonItems != null)
            {
                buttonCount += buttonItems.size();
                final int itemCount = buttonItems.size();
                for (int i = 0; i < itemCount; i++)
                {
                    final View buttonView = inflater.inflate(R.layout.mini_sdk_action_sheet_common_button, null);
                    final TextView button = (TextView)buttonView.findViewById(R.id.action_sheet_button);
                    final Pair<CharSequence, Integer> item = buttonItems.get(i);
                    button.setText((CharSequence)item.first);
                    String name = Button.class.getName();
                    // Accessibility services see each row's TextView as a Button.
                    ClassNameAccessibilityDelegate buttonDelegate = new ClassNameAccessibilityDelegate(name);
                    button.setAccessibilityDelegate(buttonDelegate);
                    if (buttonExtras != null && buttonExtras.size() > 0)
                    {
                        final EmptyHolder2 extraInfo = buttonExtras.get(item.first);
                    }
                    final ImageView showIcon = (ImageView)buttonView.findViewById(R.id.action_sheet_showIcon);
                    final RelativeLayout.LayoutParams rightLayoutParms = (RelativeLayout.LayoutParams)showIcon.getLayoutParams();
                    // A fixed 15dp right margin is applied to every row's right icon, whether it
                    // is shown or not.
                    rightLayoutParms.rightMargin = DisplayUtil.dip2px(context, 15);
                    showIcon.setLayoutParams(rightLayoutParms);
                    // Rows without an entry set the icon to GONE so it takes no space.
                    if (rightIcons.containsKey(i))
                    {
                        showIcon.setVisibility(View.VISIBLE);
                        showIcon.setImageDrawable(rightIcons.get(i));
                    }
                    else
                    {
                        showIcon.setImageDrawable(null);
                        showIcon.setVisibility(View.GONE);
                    }
                    final ImageView showLeftIcon = (ImageView)buttonView.findViewById(R.id.action_sheet_showIcon_Left);
                    final RelativeLayout.LayoutParams layoutParms = (RelativeLayout.LayoutParams)showLeftIcon.getLayoutParams();
                    // Style 0 resizes the icon to a vertically centered 28dp square; any other
                    // value, or no entry, keeps the layout's size.
                    if (leftIconStyles.containsKey(i) && leftIconStyles.get(i) == 0)
                    {
                        layoutParms.width = DisplayUtil.dip2px(context, + 28);
                        layoutParms.height = DisplayUtil.dip2px(context, + 28);
                        layoutParms.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    layoutParms.rightMargin = DisplayUtil.dip2px(context, 5);
                    showLeftIcon.setLayoutParams(layoutParms);
                    if (leftIcons.containsKey(i))
                    {
                        showLeftIcon.setVisibility(View.VISIBLE);
                        final Drawable image = leftIcons.get(i);
                        showLeftIcon.setImageDrawable(image);
                    }
                    else
                    {
                        showLeftIcon.setImageDrawable(null);
                        showLeftIcon.setVisibility(View.GONE);
                    }
                    // Style 9 takes its color from textColors and keeps the layout's default color
                    // if this index has no entry.
                    final int style = (int)item.second;
                    if (style == 9)
                    {
                        if (textColors.containsKey(i))
                        {
                            button.setTextColor(Color.parseColor(textColors.get(i)));
                        }
                    }
                    else
                    {
                        // Style 3 uses the red resource, 8 the pressed-item color, and every other
                        // code black.
                        switch (style)
                        {
                            case 3:
                                button.setTextColor(resources.getColor(R.color.mini_sdk_action_sheet_button_red));
                                break;
                            case 8:
                                button.setTextColor(resources.getColor(R.color.mini_sdk_item_press_color));
                                break;
                            default:
                                button.setTextColor(resources.getColor(R.color.mini_sdk_action_sheet_button_black));
                                break;
                        }
                    }
                    // With buttonCount equal to itemCount the condition reduces to i == itemCount
                    // - 1: the last row gets mini_sdk_actionsheet_bg and the others
                    // mini_sdk_actionsheet_bottom, so three buttons give bottom, bottom, bg and a
                    // single button gets bg.
                    buttonView.setBackgroundDrawable(resources.getDrawable(i == 0 && buttonCount == itemCount && buttonCount == 1
                            || (i != 0 || buttonCount != itemCount || buttonCount <= 1) && i == itemCount - 1 && buttonCount > 1
                            ? R.drawable.mini_sdk_actionsheet_bg
                            : R.drawable.mini_sdk_actionsheet_bottom));
                    // The index becomes the view id that itemClickListener passes on, so ids start
                    // at 0 and follow buttonItems order.
                    buttonView.setId(i);
                    buttonView.setOnClickListener(itemClickListener);
                    contentView.addView(buttonView);
                }
            }
            // The cancel row appears only if cancelText is set before the first show(), and it is
            // added after all button rows.
            if (cancelText != null)
            {
                final View cancelButtonView = inflater.inflate(R.layout.mini_sdk_action_sheet_cancel_button, null);
                final Button cancel = (Button)cancelButtonView.findViewById(R.id.action_sheet_btnCancel);
                cancel.setOnClickListener(cancelClickListener);
                cancel.setText(cancelText);
                cancel.setContentDescription(cancelText);
                contentView.addView(cancelButtonView);
            }
            contentInflated = true;
        }
        // The slide-in starts offset by actionView's current height and moves to its laid-out
        // position over animDuration, 300ms.
        handler.postDelayed(new Runnable()
        {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run()
            {
                NBSRunnableInstrumentation.preRunMethod(this);
                slideAnimation = new TranslateAnimation(0.0F, 0.0F, actionView.getHeight(), 0.0F);
                slideAnimation.setFillEnabled(true);
                slideAnimation.setStartTime(300L);
                slideAnimation.setDuration(animDuration);

                // ready is set before the animation starts, so dismiss() works even during the
                // slide-in.
                ready = true;
                actionView.startAnimation(slideAnimation);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 0);
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
