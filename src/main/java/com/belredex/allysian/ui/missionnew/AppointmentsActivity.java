/*
 * Shows a screen with two lists, one of available times and one of available trainers. A static
 * start method opens it from any Context. onCreate sets the layout, creates the presenter, builds
 * one adapter per list from the activity's layout inflater, and gives each list its adapter and a
 * layout manager. AppointmentsActivity_ViewBinding writes the annotated view fields directly from
 * the same package, so those fields cannot be private.
 */
package com.belredex.allysian.ui.missionnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class AppointmentsActivity extends BaseActivity implements AppointmentView {

    private IAppointmentsPresenter presenter;

    @BindView(R.id.rvAvailableTime)
    RecyclerView rvAvailableTime;
    @BindView(R.id.rvAvailableTrainers)
    RecyclerView rvAvailableTrainers;
    @BindView(R.id.tvDueTime)
    AppCompatTextView tvDueTime;
    @BindView(R.id.tvTotalCost)
    AppCompatTextView tvTotalCost;
    @BindView(R.id.tvTargetTitle)
    AppCompatTextView tvTargetTitle;
    @BindView(R.id.llAddAnotherSection)
    LinearLayout llAddAnotherSection;
    @BindView(R.id.btnCompletePurchase)
    Button btnCompletePurchase;

    private AvailableTimeAdapter availableTimeAdapter;
    private AvailableTrainersAdapter availableTrainersAdapter;

    /**
     * Opens the screen with an explicit Intent that has no extras, so the activity receives no
     * input data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppointmentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitivity_appointments);

        presenter = new AppointmentsPresenter();

        availableTimeAdapter = new AvailableTimeAdapter(getLayoutInflater());
        availableTrainersAdapter = new AvailableTrainersAdapter(getLayoutInflater());

        // rvAvailableTime must already hold its bound view here; if it is still null, this call
        // throws NullPointerException.
        rvAvailableTime.setAdapter(availableTimeAdapter);
        // Uses a grid of four columns, so for example eight time entries fill two rows of four.
        rvAvailableTime.setLayoutManager(new GridLayoutManager(this, 4));

        rvAvailableTrainers.setAdapter(availableTrainersAdapter);
        // Vertical and not reversed, so trainers appear top to bottom in adapter order.
        rvAvailableTrainers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


    }
}
