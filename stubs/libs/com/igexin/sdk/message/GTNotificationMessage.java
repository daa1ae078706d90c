package com.igexin.sdk.message;

/** Stand-in for Getui push's notification message (com.igexin.sdk, not served). */
public class GTNotificationMessage {
}
