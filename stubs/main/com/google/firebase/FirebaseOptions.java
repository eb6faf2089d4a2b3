// Stand-in for Firebase's options (a push service that can't be had here).
package com.google.firebase;

public final class FirebaseOptions {
    public final String applicationId, apiKey, gcmSenderId, projectId;

    private FirebaseOptions(Builder b) {
        applicationId = b.applicationId;
        apiKey = b.apiKey;
        gcmSenderId = b.gcmSenderId;
        projectId = b.projectId;
    }

    public static final class Builder {
        private String applicationId, apiKey, gcmSenderId, projectId;

        public Builder setApplicationId(String id) { applicationId = id; return this; }

        public Builder setApiKey(String key) { apiKey = key; return this; }

        public Builder setGcmSenderId(String id) { gcmSenderId = id; return this; }

        public Builder setProjectId(String id) { projectId = id; return this; }

        public FirebaseOptions build() { return new FirebaseOptions(this); }
    }
}
