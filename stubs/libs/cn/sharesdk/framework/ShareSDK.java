package cn.sharesdk.framework;

/** Stand-in for Mob's ShareSDK (cn.sharesdk, not served): hands out the sign-in platform of a name. */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
