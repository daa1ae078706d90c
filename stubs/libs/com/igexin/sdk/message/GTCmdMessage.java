package com.igexin.sdk.message;

/** Stand-in for Getui push's command-result message (com.igexin.sdk, not served). */
public class GTCmdMessage {
}
