package com.igexin.sdk.message;

/** Stand-in for Getui push's pass-through message (com.igexin.sdk, not served): its payload bytes. */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
