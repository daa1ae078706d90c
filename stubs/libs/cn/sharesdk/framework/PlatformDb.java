package cn.sharesdk.framework;

/** Stand-in for ShareSDK's PlatformDb (cn.sharesdk, not served): the signed-in platform account. */
public class PlatformDb {
    private final String platformName;
    String userId;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        return userId;
    }

    /** The stand-in's platforms give no profile name. */
    public String getUserName() {
        return null;
    }

    /** The stand-in's platforms give no profile picture. */
    public String getUserIcon() {
        return null;
    }

    /** Spelled as in ShareSDK. */
    public String getPlatformNname() {
        return platformName;
    }
}
