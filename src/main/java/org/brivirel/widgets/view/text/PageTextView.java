package org.brivirel.widgets.view.text;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of a book pager. It shows html text; once laid out, {@link #update(int)} keeps the
 * lines that fit the page height and hands the rest to its {@link PageSplitCallback}, which puts
 * it on the next page.
 */
public class PageTextView extends TextView {

    /** Receives the html that did not fit on the page. */
    public interface PageSplitCallback {
        void onSplit(String restText);
    }

    /** The html given to the page. */
    public String sourceText;
    /** The html the page shows after the split. */
    public String displayText;
    public boolean splitFinished;
    public Html.ImageGetter imageGetter;
    /** The number of images of the page still loading; the split waits for them. */
    public int pendingImages;
    /** The loaded images of the page, by cache key. */
    public final Map<String, Object> images = new HashMap<>();
    public PageSplitCallback pageSplitCallback;

    public PageTextView(Context context) {
        super(context);
    }

    public void setPageSplitCallback(PageSplitCallback pageSplitCallback) {
        this.pageSplitCallback = pageSplitCallback;
    }

    /** Splits the laid-out text at the last line that fits maxHeight. */
    public void update(int maxHeight) {
        if (splitFinished || pendingImages > 0) {
            return;
        }
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        CharSequence text = getText();
        int available = maxHeight - getPaddingTop() - getPaddingBottom();
        int lineCount = layout.getLineCount();
        int fitLines = 0;
        while (fitLines < lineCount && layout.getLineBottom(fitLines) <= available) {
            fitLines++;
        }
        splitFinished = true;
        if (fitLines >= lineCount) {
            displayText = sourceText;
            return;
        }
        // At least one line stays, so a line taller than the page does not split forever.
        int end = layout.getLineEnd(Math.max(fitLines, 1) - 1);
        Spanned shown = new SpannedString(text.subSequence(0, end));
        Spanned rest = new SpannedString(text.subSequence(end, text.length()));
        displayText = Html.toHtml(shown);
        setText(shown);
        if (pageSplitCallback != null && rest.length() > 0) {
            pageSplitCallback.onSplit(Html.toHtml(rest));
        }
    }
}
