package com.belredex.allysian.data.repository;

/**
 * The CDN base URL from the white-label settings (technical_other_cdn_url); images are loaded
 * through it when it is set. Held in memory for the process.
 */
public class CDNRepository {

    private static CDNRepository instance;

    private String cdnUrl;

    private CDNRepository() {
    }

    public static synchronized CDNRepository getInstance() {
        if (instance == null) {
            instance = new CDNRepository();
        }
        return instance;
    }

    public String getCDNurl() {
        return cdnUrl;
    }

    public void setCDNurl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }
}
