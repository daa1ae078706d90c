package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (cn.sharesdk, not served): third-party sign-in. showUser completes with the platform
 * user id given by the system property sharesdk.userId (a run's setting or a test's), and fails when none is given.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Single sign-on through the platform's app or its web page: the stand-in signs in the same way either way. */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Calls the listener synchronously, before showUser returns, with only "id" in the result,
     * while ShareSDK signs in through the platform and answers asynchronously.
     */
    public void showUser(String account) {
        String userId = System.getProperty("sharesdk.userId");
        if (userId == null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + ": no account signed in"));
            return;
        }
        db.userId = userId;
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", userId);
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }
}
