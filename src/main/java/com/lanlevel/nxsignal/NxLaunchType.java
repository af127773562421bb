package com.lanlevel.nxsignal;

/**
 * Launch types of the launch_f event; toString gives the value sent.
 */
public enum NxLaunchType {
    APP_OPEN("app_open"),
    RESUME("resume");

    private final String value;

    NxLaunchType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
