package org.brivirel.widgets.view.text;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.brivirel.widgets.text.Text;

/**
 * The view of a text widget. Before it measures, it takes the text of its component again when
 * that text is dirty.
 */
public class TextLayoutView extends TextView {
    public Text component;

    public TextLayoutView(Context context) {
        super(context);
    }

    public void setComponent(Text component) {
        this.component = component;
    }

    /** Shows the text; links in it get the movement method that lets them be tapped. */
    public void showText(CharSequence text) {
        if (text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length > 0
                && !(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (component != null && component.spanBuilder.dirty) {
            showText(component.buildText());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
