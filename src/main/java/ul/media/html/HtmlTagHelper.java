package ul.media.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Pattern;

/**
 * Renders HTML lists, which Html.fromHtml does not number (and before API 24 does not show at
 * all): overrideTags() renames ul/ol/li so that Html passes them to this tag handler, which writes
 * bullets ("• ") or numbers ("1. ") with one indent per nesting level.
 * <pre>
 *   String html = helper.overrideTags(source);
 *   Spanned text = Html.fromHtml(html, null, helper);
 * </pre>
 */
public class HtmlTagHelper implements Html.TagHandler {

    private static final String UL = "ul_list";
    private static final String OL = "ol_list";
    private static final String LI = "li_item";
    private static final String INDENT = "    ";

    private static final Pattern UL_TAG = Pattern.compile("(?i)<(/?)ul(\\s[^>]*)?>");
    private static final Pattern OL_TAG = Pattern.compile("(?i)<(/?)ol(\\s[^>]*)?>");
    private static final Pattern LI_TAG = Pattern.compile("(?i)<(/?)li(\\s[^>]*)?>");

    /** Open lists, innermost first: -1 for a bullet list, else the last number written. */
    private final Deque<int[]> lists = new ArrayDeque<int[]>();

    /**
     * The HTML with its list tags renamed for this handler. Null stays null.
     */
    public String overrideTags(String html) {
        if (html == null) {
            return null;
        }
        String result = UL_TAG.matcher(html).replaceAll("<$1" + UL + ">");
        result = OL_TAG.matcher(result).replaceAll("<$1" + OL + ">");
        return LI_TAG.matcher(result).replaceAll("<$1" + LI + ">");
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (UL.equalsIgnoreCase(tag) || OL.equalsIgnoreCase(tag)) {
            if (opening) {
                lists.push(new int[]{UL.equalsIgnoreCase(tag) ? -1 : 0});
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            endLine(output);
        } else if (LI.equalsIgnoreCase(tag)) {
            endLine(output);
            if (opening) {
                for (int i = 1; i < lists.size(); i++) {
                    output.append(INDENT);
                }
                int[] list = lists.peek();
                if (list == null || list[0] < 0) {
                    output.append("• ");
                } else {
                    list[0]++;
                    output.append(String.valueOf(list[0])).append(". ");
                }
            }
        }
    }

    private static void endLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
