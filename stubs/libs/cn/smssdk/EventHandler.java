package cn.smssdk;

/** Stand-in for Mob SMSSDK's EventHandler (cn.smssdk, not served): told the event, its result and data. */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
