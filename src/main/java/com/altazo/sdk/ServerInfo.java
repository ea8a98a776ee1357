package com.altazo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One server the SDK can talk to: its name, its host (base URL, e.g. "http://127.0.0.1:8099"),
 * and the app's public key (sent as appKey) and private key for it.
 */
public class ServerInfo implements Parcelable {

    private final String name;
    private final String host;
    private final String publicKey;
    private final String privateKey;

    public ServerInfo(String name, String host, String publicKey, String privateKey) {
        this.name = name;
        this.host = host;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    protected ServerInfo(Parcel in) {
        this.name = in.readString();
        this.host = in.readString();
        this.publicKey = in.readString();
        this.privateKey = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(host);
        dest.writeString(publicKey);
        dest.writeString(privateKey);
    }

    public static final Parcelable.Creator<ServerInfo> CREATOR = new Parcelable.Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel source) {
            return new ServerInfo(source);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ServerInfo{name='" + name + "', host='" + host + "'}";
    }
}
