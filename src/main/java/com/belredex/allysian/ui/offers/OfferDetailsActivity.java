/*
 * Opens the details screen for one offer: start puts the offer id into the launch intent, and
 * onCreate reads it back, builds a presenter and a fragment that share it, and places the fragment
 * in the container. It then binds the fragment as the presenter's view, and onDestroy unbinds that
 * view before the activity goes away.
 */
package com.belredex.allysian.ui.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class OfferDetailsActivity extends BaseActivity {

    private static final String OFFER_ID = "OFFER_ID";

    private OfferDetailsPresenter presenter = null;

    private OfferDetailsFragment offerDetailsFragment;
    private Long offerId;

    /**
     * Static launcher, so callers do not need the extra key; the id travels under OFFER_ID and is
     * read back in onCreate.
     */
    public static void start(Context context, Long offerId) {
        Intent starter = new Intent(context, OfferDetailsActivity.class);
        starter.putExtra(OFFER_ID, offerId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);

        Intent offerNotificationIntent = getIntent();

        // Without the extra, offerId stays null, which newInstance turns into the -1 sentinel; the
        // -1 default here matches that sentinel.
        if (offerNotificationIntent.hasExtra(OFFER_ID)) {
            offerId = offerNotificationIntent.getLongExtra(OFFER_ID, -1);
        }

        presenter = new OfferDetailsPresenter();
        offerDetailsFragment = OfferDetailsFragment.newInstance(offerId, presenter);
        setFragment(R.id.fragment_container, offerDetailsFragment);

        // commit only schedules the transaction, so the view is bound before the fragment's
        // onCreateView asks the presenter to fetch.
        presenter.bindView(offerDetailsFragment);
    }

    @Override
    protected void onDestroy() {
        presenter.unbindView(offerDetailsFragment);
        super.onDestroy();
    }

    protected void setFragment(int fragment_container, Fragment fragment) {
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(fragment_container, fragment, fragment.getTag());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.ivBack)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onMapPressed() {

    }
}
