package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;

/**
 * Saves the phone number of the sign-up step to the user's account (cell phone).
 */
class PhoneNumberPresenter extends Presenter<PhoneNumberView> {

    PhoneNumberPresenter() {
    }

    /**
     * The user record already holds the new number (country code + local number in phone). The
     * stored record is refreshed from the answer.
     */
    void saveNumberPhone(UserDBEntity user) {
        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performUpdateAccount(AltazoProxy.toProfileResponse(user))
                .setAccountId(UserDBEntity.loggedInId())
                .setCellPhone(user.phone)
                .execute((status, data, exception, requestObjects) -> {
                    PhoneNumberView view = view();
                    if (status == AltazoApiCall.Status.Valid && data != null) {
                        UserDBEntity stored = UserDBEntity.get();
                        if (stored != null) {
                            stored.phone = user.phone;
                            stored.phone_number = user.phone_number;
                            stored.country_code = user.country_code;
                            stored.save();
                        }
                        if (view != null) {
                            view.savedPhoneNumber();
                        }
                    } else if (view != null) {
                        view.showErrorPhoneNumber();
                    }
                });
    }
}
