/*
 * Shows a frameless dialog for one action-stats group: a title, a header image with rounded top
 * corners, a blurred backdrop of the host screen and a list of tasks. The group, position, user id
 * and a rank-type list travel in the creation arguments. setupUi reads them during onCreateView
 * and fills rankTypes with one entry per stat group in the model. onViewCreated then starts the
 * presenter's chain of rank requests, which calls setupRecyclerViewDashboard with the collected
 * tasks, sorted by completions and shown through ActionStatsAdapter.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ActionStatsGroupModel;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.decorations.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.parceler.Parcels;

public class ActionStatsFragment extends DialogFragment implements ActionStatsFragmentPresenter.View {

    /**
     * Argument keys shared by newInstance and setupUi; each put must use the same key as its
     * matching get.
     */
    private static final String ARG_USER_OBJ = "arg_user_obj";
    private static final String ARG_POSITION_OBJ = "arg_position_obj";
    private static final String ARG_USER_ID_USER_OBJ = "arg_user_id_user_obj";
    private static final String ARG_KEY_WORD_OBJ = "ARG_KEY_WORD_OBJ";

    @BindView(R.id.blurring_view)
    BlurringView mBlurringView;
    @BindView(R.id.recyclerActionStats)
    RecyclerView recyclerActionStats;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.ivActionStats)
    ImageView ivActionStats;
    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;
    /**
     * Created in onViewCreated, so it is still null while onCreateView and setupUi run.
     */
    ActionStatsFragmentPresenter presenter;
    private long userId;
    /**
     * Group names from the model's user action stats, in list order. The presenter requests one
     * rank for each entry, starting at index 0.
     */
    private List<String> rankTypes = new ArrayList<>();

    /**
     * putLong unboxes the Long userId, so passing null throws NullPointerException. Parceler wraps
     * the model so it can be stored in the Bundle.
     */
    public static ActionStatsFragment newInstance(ActionStatsGroupModel actionStatsGroupModel,
                                                  int position, Long userId, ArrayList<String> ranksType) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_OBJ, Parcels.wrap(actionStatsGroupModel));
        args.putInt(ARG_POSITION_OBJ, position);
        args.putLong(ARG_USER_ID_USER_OBJ, userId);
        args.putStringArrayList(ARG_KEY_WORD_OBJ, ranksType);
        ActionStatsFragment fragment = new ActionStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it builds its dialog, so the style has to be set
        // here, before the view is created.
        setStyle(STYLE_NO_FRAME, R.style.AppDialog_Panel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_action_stats, container, false);
        // Views must be bound before setupUi, which writes to them.
        ButterKnife.bind(this, view);
        setupUi();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ActionStatsFragmentPresenter();
        presenter.bindView(this);
        // Starts the request chain at index 0 with a fresh list. rankTypes is already filled
        // because setupUi ran inside onCreateView.
        presenter.getActionStatTasks(userId, rankTypes, 0, new ArrayList<>());
    }

    private void setupUi() {
        ActionStatsGroupModel groupModel = Parcels.unwrap(getArguments().getParcelable(ARG_USER_OBJ));
        getArguments().getInt(ARG_POSITION_OBJ);
        userId = getArguments().getLong(ARG_USER_ID_USER_OBJ);
        // Two stat groups named a and b give rankTypes [a, b], and so two rank requests.
        for (ActionStatsResponse.UserActionStat userActionStat : groupModel.userActionStats) {
            rankTypes.add(userActionStat.group);
        }
        txtTitleDialog.setText(groupModel.title);
        Resources resources = getActivity().getResources();
        final int radiusAction = resources.getDimensionPixelSize(R.dimen.radius_action);
        // Loads the group image with its top corners rounded by the radius_action dimension,
        // passing progressBarImage along with the load.
        AWSUtils.displayImage(ivActionStats.getContext(), ivActionStats, radiusAction, RoundedCornersTransformation.CornerType.TOP, progressBarImage, "", groupModel.imgFilename);

        // The blur source is looked up in the host activity's view tree, not in this dialog's own
        // view. invalidate redraws the blur with that source.
        View contentView = getActivity().findViewById(R.id.swipeRefreshLayout);
        mBlurringView.setBlurredView(contentView);
        mBlurringView.invalidate();

    }

    @Override
    public void setupRecyclerViewDashboard(List<Task> lstTasks) {
        // Sorts in place with the largest completion count first: counts 3, 7, 1 become 7, 3, 1.
        // The comparator reads completions.count on every task.
        Collections.sort(lstTasks, (o1, o2) -> Long.compare(o2.completions.count, o1.completions.count));
        // A new adapter, layout manager and divider are attached each time results are delivered.
        ActionStatsAdapter adapter = new ActionStatsAdapter(getActivity().getLayoutInflater(), 0);
        adapter.setDataSource(lstTasks);
        recyclerActionStats.setAdapter(adapter);
        recyclerActionStats.setLayoutManager(new LinearLayoutManager(recyclerActionStats.getContext(), RecyclerView.VERTICAL, false));
        recyclerActionStats.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }


    @OnClick(R.id.ivClose)
    public void onClickClose() {
        dismiss();
    }

}
