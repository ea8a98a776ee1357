/*
 * Shows a user's current and best streak counts, each with a singular or plural day label. The
 * child views are bound only once inflation finishes, so showStreakInformationUi may be called
 * only after that.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.StreakProfileResponse;

public class StreakLayout extends LinearLayout{
    @BindView(R.id.txtCurrentStreak) TextView txtCurrentStreak;
    @BindView(R.id.txtCurrentStreakLabel) TextView txtCurrentStreakLabel;
    @BindView(R.id.txtBestStreak) TextView txtBestStreak;
    @BindView(R.id.txtBestStreakLabel) TextView txtBestStreakLabel;

    public StreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until here because the child views exist only after inflation;
        // fields read earlier would still be null.
        ButterKnife.bind(this);
    }

    public void showStreakInformationUi(StreakProfileResponse.UserStreakInfo userStreakInfo){
        txtCurrentStreak.setText(String.valueOf(userStreakInfo.currentStreak));
        // The plural label is used only when the count is above one: 2 gives the days label, while
        // 1, 0 or a negative value give the singular day label.
        txtCurrentStreakLabel.setText(userStreakInfo.currentStreak > 1 ? getContext().getString(R.string.label_days)
                : getContext().getString(R.string.label_day));
        txtBestStreak.setText(String.valueOf(userStreakInfo.bestStreak));
        // Best streak follows the same rule as the current streak, so the two labels can differ,
        // e.g. current 1 shows the day label while best 5 shows the days label.
        txtBestStreakLabel.setText(userStreakInfo.bestStreak > 1 ? getContext().getString(R.string.label_days)
                : getContext().getString(R.string.label_day));
    }
}
