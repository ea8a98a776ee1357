/*
 * Shows a daily contest card as a LinearLayout that inflates its own content and binds its views
 * when constructed. Setters fill the logo image and the challenge and completion counts. A tap on
 * the join area is passed on to the listener given through setListener.
 */
package com.belredex.allysian.ui.home.contests.daily;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.altazo.common.help.GlideHelp;

public class DailyContestLayout extends LinearLayout {
	@BindView(R.id.tvChallengeCount)
	AppCompatTextView tvChallengeCount;
	@BindView(R.id.tvCompleteCount)
	AppCompatTextView tvCompleteCount;

	@BindView(R.id.ivContestLogoType)
	ImageView ivContestLogoType;

	private JoinContestListener listener;

	@OnClick(R.id.llJoinToContest)
	void OnClickJoinContest() {
		// There is no null check, so setListener must be called before the join area can be
		// tapped.
		listener.onClickJoinContest();
	}

	public DailyContestLayout(Context context) {
		super(context);
		init();
	}

	public DailyContestLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setContestLogoType(String url) {
		// Glide runs only when the context is valid for it; otherwise the image stays as it is.
		// While loading the view is transparent, a failed load shows the gray placeholder color,
		// and the image is scaled center-inside.
		if (GlideHelp.isValidContextForGlide(getContext())) {
			Glide.with(getContext())
					.load(url).apply(new RequestOptions()
					.placeholder(android.R.color.transparent)
					.centerInside()
					.error(R.color.place_holder_gray))
					.into(ivContestLogoType);

		}
	}

	public void setChallengeCount(int count) {
		// The count is shown as its decimal string, so 7 becomes "7"; passing the int to setText
		// directly would be taken as a resource id.
		tvChallengeCount.setText(String.valueOf(count));
	}

	public void setCompleteCount(int count) {
		tvCompleteCount.setText(String.valueOf(count));
	}

	private void init() {
		// Inflating with this view as root attaches the layout's children to it, which is why
		// ButterKnife.bind(this) can find them right after.
		inflate(getContext(), R.layout.layout_daily_contest, this);
		ButterKnife.bind(this);
	}

	public void setListener(JoinContestListener listener) {
		this.listener = listener;
	}

	public interface JoinContestListener {
		void onClickJoinContest();
	}
}
