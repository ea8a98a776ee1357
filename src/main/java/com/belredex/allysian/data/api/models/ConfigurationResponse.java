package com.belredex.allysian.data.api.models;

/**
 * The app configuration of the server: whether authors are shown and where the chat server is.
 */
public class ConfigurationResponse {

    public Value value;

    public static class Value {
        public String SHOW_AUTHORS;
        public String CHAT_SERVER_URL;

        /** SHOW_AUTHORS is "true"/"1" to show the authors of lessons and posts. */
        public boolean isShowAuthors() {
            return "true".equalsIgnoreCase(SHOW_AUTHORS) || "1".equals(SHOW_AUTHORS);
        }
    }
}
