package com.belredex.allysian.data.database.auth;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * OAuth token of the signed-in user for the legacy server API. At most one row is kept; the first
 * row is the current token.
 */
@Table(name = "Auth")
public class Auth extends Model {

    @Column(name = "access_token")
    public String access_token;

    @Column(name = "token_type")
    public String token_type;

    @Column(name = "refresh_token")
    public String refresh_token;

    /** Lifetime of the access token in seconds. */
    @Column(name = "expires_in")
    public long expires_in;

    @Column(name = "scope")
    public String scope;

    public static Auth get() {
        return new Select().from(Auth.class).executeSingle();
    }
}
