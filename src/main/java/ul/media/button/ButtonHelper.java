package ul.media.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Call-to-action buttons of post screens.
 */
public final class ButtonHelper {

    private static final int DEFAULT_COLOR = 0xFF4A90E2;

    private final Context context;

    private ButtonHelper(Context context) {
        this.context = context;
    }

    /**
     * A helper that makes its views with the given context.
     */
    public static ButtonHelper getInstance(Context context) {
        return new ButtonHelper(context);
    }

    /**
     * A full-width rounded button in the color with the title. The button is the clicked view
     * handed to the listener, and its tag is the content id, so the listener can find the content
     * the button stands for.
     *
     * @param color "#rrggbb"; null or invalid gives the default blue
     */
    public View getButtonCTAView(String color, String title, View.OnClickListener listener, String contentId) {
        AppCompatButton button = new AppCompatButton(context);
        button.setText(title);
        button.setAllCaps(false);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        GradientDrawable background = new GradientDrawable();
        background.setColor(parseColor(color));
        background.setCornerRadius(dp(6));
        button.setBackground(background);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(16), dp(8), dp(16), dp(8));
        button.setLayoutParams(params);

        button.setTag(contentId);
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // fall through to the default
            }
        }
        return DEFAULT_COLOR;
    }
}
