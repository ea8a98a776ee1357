package com.belredex.allysian.ui.dialog;

import android.app.Dialog;

/**
 * Choices of the admin-access dialog for a user (planet and experience admin rights,
 * deactivation, deletion). Each gets the dialog, which closes right after.
 */
public interface AdminAccessListener {

    void onGiveAccessToPlanet(Dialog dialog);

    void onRemoveAccessToPlanet(Dialog dialog);

    void onGiveAccessToExperience(Dialog dialog);

    void onRemoveAccessToExperience(Dialog dialog);

    void onDeactivateUser(Dialog dialog);

    void onDeleteUser(Dialog dialog);
}
