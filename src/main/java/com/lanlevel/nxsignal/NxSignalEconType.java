package com.lanlevel.nxsignal;

/**
 * Economy event types of the econ_f event; toString gives the value sent.
 */
public enum NxSignalEconType {
    EARN("earn"),
    SPEND("spend");

    private final String value;

    NxSignalEconType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
