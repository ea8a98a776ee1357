package com.altazo.sdk.data;

import java.io.Serializable;

/**
 * The version of the app the account is using, sent with creative requests. It is sent as its
 * text form, "major.minor" (for example "1.0").
 */
public class AppVersion implements Serializable {
    private static final long serialVersionUID = 4391226048570031167L;

    protected int major;
    protected int minor;

    public AppVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppVersion that = (AppVersion) o;

        return major == that.major && minor == that.minor;
    }

    @Override
    public int hashCode() {
        return 31 * major + minor;
    }

    @Override
    public String toString() {
        return major + "." + minor;
    }
}
