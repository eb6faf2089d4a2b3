/*
 * Holds the string names of the social webview request kinds; the private constructor leaves
 * INSTANCE as the only object.
 */
package com.sytenia.platform.socialwebview;

public final class SocialWebviewRequestTypes {
    public static final String HAS_PERMISSION = "HasPermission";
    public static final String REQUEST_PERMISSION = "RequestPermission";
    public static final String COPY_TO_CLIPBOARD = "CopyToClipboard";

    public static final SocialWebviewRequestTypes INSTANCE = new SocialWebviewRequestTypes();

    private SocialWebviewRequestTypes() {
    }
}
