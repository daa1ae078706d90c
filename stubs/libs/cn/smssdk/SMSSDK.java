package cn.smssdk;

import android.util.Log;

import com.mob.MobSDK;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Mob's SMSSDK (cn.smssdk, not served): a 4-digit code per phone number, "sent" to the log and readable
 * through {@link #sentCode}, checked once on submit. Registered handlers get Mob's event and result codes; on error the
 * data is a Throwable.
 */
public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        // Accepts only 11-digit numbers beginning with 1 under any country code, and calls
        // handlers synchronously on the caller's thread, while Mob's SDK asks its server and
        // answers later.
        if (MobSDK.getContext() == null || phone == null || !phone.matches("1\\d{10}")) {
            String error = MobSDK.getContext() == null ? "MobSDK.init was not called" : "invalid phone number: " + phone;
            afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalStateException(error));
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(country + phone, code);
        Log.i("SMSSDK", "code for +" + country + " " + phone + ": " + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code == null || !code.equals(codes.get(country + phone))) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("wrong verification code"));
            return;
        }
        codes.remove(country + phone);
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    /** The code last "sent" to this phone and not yet used, or null. */
    public static String sentCode(String country, String phone) {
        return codes.get(country + phone);
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : new ArrayList<>(handlers)) handler.afterEvent(event, result, data);
    }
}
