/*
 * Lists the selectable dashboard actions and returns the picked one to the caller. onCreate
 * creates the presenter, binds this activity as its view and wires the adapter's click callback.
 * It then asks the presenter to build the list, and the presenter calls back setActionsList to
 * fill the adapter. A click packs the chosen button into an ActionsModel, wraps it with Parceler
 * under the "action_data" extra of the launching intent, and finishes with RESULT_OK. Picking the
 * "Remove" entry wraps a null model.
 */
package com.belredex.allysian.ui.groups;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.groups.profile.metadata.ActionsModel;
import com.altazo.common.help.BundleHelp;

import java.util.List;

import org.parceler.Parcels;

public class AddActionsActivity extends BaseActivity implements AddActionsPresenter.View {

    @BindView(R.id.rvActions)
    RecyclerView rcActions;

    private AddActionsPresenter presenter;
    private AddActionsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_actions);

        // The view must be bound before setupActionsList, which does nothing when no view is
        // attached.
        presenter = new AddActionsPresenter();
        presenter.bindView(this);

        adapter = new AddActionsAdapter(getLayoutInflater());
        adapter.setOnItemClickListener(buttons -> {
            // Reuses the launching intent as the result, so its original extras go back to the
            // caller as well.
            Intent intent = getIntent();

            ActionsModel actionsModel;

            // The "Remove" entry (value -1) returns no action data
            if (buttons.linkto_data != null && buttons.linkto_data.value == -1) {
                actionsModel = null;
            } else {
                String linkto = null;
                if (buttons.linkto != null) {
                    linkto = buttons.linkto.value;
                }

                String png_icon_path = buttons.png_icon_path;
                String png_icon_name = buttons.png_icon_name;

                Long linkto_data = null;
                if (buttons.linkto_data != null) {
                    linkto_data = buttons.linkto_data.value;
                }

                String linkto_url = buttons.linkto_url_raw();

                String title = buttons.title;

                actionsModel = new ActionsModel(linkto, png_icon_path, png_icon_name, linkto_data, linkto_url, title);
            }

            // The caller reads the choice under "action_data"; in the Remove case the wrapped
            // value is null.
            intent.putExtras(BundleHelp.build().putParcelable("action_data", Parcels.wrap(actionsModel)).getBundle());
            setResult(RESULT_OK, intent);
            finish();
        });
        rcActions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcActions.setAdapter(adapter);

        // whiteLabelSettingPresenter is not declared here and comes from BaseActivity; the
        // presenter also accepts null.
        presenter.setupActionsList(whiteLabelSettingPresenter);
    }

    @Override
    public void setActionsList(List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsList) {
        adapter.setDataSource(actionsList);
    }
}
