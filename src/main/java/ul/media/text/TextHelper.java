package ul.media.text;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ul.media.html.HtmlTagHelper;

/**
 * Text blocks of post screens: plain text and HTML text, with clickable links.
 */
public final class TextHelper {

    private static final int TEXT_COLOR = 0xFF333333;

    private final Context context;

    private TextHelper(Context context) {
        this.context = context;
    }

    /**
     * A helper that makes its views with the given context.
     */
    public static TextHelper getInstance(Context context) {
        return new TextHelper(context);
    }

    /**
     * A text block; web addresses in it are clickable.
     */
    public TextView getTextView(String text, Typeface typeface) {
        TextView textView = newTextView(typeface);
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setText(text);
        return textView;
    }

    /**
     * A block showing the HTML, lists included, with clickable links.
     */
    public TextView getHtmlTextView(String html, Typeface typeface) {
        TextView textView = newTextView(typeface);
        setHtmlTextFormat(html, textView);
        return textView;
    }

    /**
     * Shows the HTML in the given view, lists included, with clickable links.
     */
    public void setHtmlTextFormat(String html, TextView textView) {
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(fromHtml(html));
    }

    private static Spanned fromHtml(String html) {
        HtmlTagHelper tagHelper = new HtmlTagHelper();
        String source = tagHelper.overrideTags(html != null ? html : "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, null, tagHelper);
        }
        return Html.fromHtml(source, null, tagHelper);
    }

    private TextView newTextView(Typeface typeface) {
        TextView textView = new TextView(context);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 10, 30, 10);
        params.gravity = Gravity.START;
        textView.setLayoutParams(params);
        return textView;
    }
}
