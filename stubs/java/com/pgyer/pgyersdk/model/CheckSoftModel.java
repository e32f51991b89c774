// Stand-in for the Pgyer SDK's CheckSoftModel (an update service, not rebuilt): a plain stand-in; the stand-in never finds a new version, so none is ever made.
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {

    private String buildUpdateDescription;
    private String buildVersion;
    private String downloadURL;

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
