package com.belredex.allysian.data.database.selfie_contest;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * Whether the how-to-win popup of a selfie contest is still to be shown to a user.
 */
@Table(name = "PopupSelfie")
public class PopupSelfie extends Model {

    @Column(name = "id_contest")
    public String id_contest;

    @Column(name = "idUser")
    public String idUser;

    @Column(name = "isShow")
    public boolean isShow;

    public PopupSelfie() {
        super();
    }

    /** The row of this contest and user, or null when there is none. */
    public static PopupSelfie getRow(String idContest, String idUser) {
        return new Select()
                .from(PopupSelfie.class)
                .where("id_contest = ? AND idUser = ?", idContest, idUser)
                .executeSingle();
    }
}
