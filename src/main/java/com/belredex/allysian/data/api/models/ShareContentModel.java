/*
 * Builds the share record through ShareContentBuilder. Each setter stores one value and returns
 * the builder for chaining, and build() copies the four values into a new model.
 */
package com.belredex.allysian.data.api.models;

/**
 * Records that the user shared content: what (shareNumber, shareType) and where to.
 */
public class ShareContentModel {

    public String user_id;
    public int share_number;
    public String share_type;
    public String destination;

    /**
     * Private, so the builder is the only way to create an instance; fields never set stay null,
     * or 0 for share_number.
     */
    private ShareContentModel(ShareContentBuilder builder) {
        this.user_id = builder.userId;
        this.share_number = builder.shareNumber;
        this.share_type = builder.shareType;
        this.destination = builder.destination;
    }

    public static class ShareContentBuilder {
        private String userId;
        private int shareNumber;
        private String shareType;
        private String destination;

        public ShareContentBuilder() {
        }

        public ShareContentBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ShareContentBuilder shareNumber(int shareNumber) {
            this.shareNumber = shareNumber;
            return this;
        }

        public ShareContentBuilder shareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        public ShareContentBuilder destination(String destination) {
            this.destination = destination;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can
         * produce several records.
         */
        public ShareContentModel build() {
            return new ShareContentModel(this);
        }
    }
}
