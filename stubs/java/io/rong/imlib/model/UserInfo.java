// Stand-in for RongCloud IM's UserInfo (an instant-messaging service, not rebuilt): a plain stand-in; a user's id, name and portrait as the app hands them to RongIM's cache.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;
    /**
     * name and portraitUri have no getters, unlike the SDK's UserInfo.
     */
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }
}
