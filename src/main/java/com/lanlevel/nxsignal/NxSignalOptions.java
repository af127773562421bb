/*
 * Holds the mutable SDK settings that NxSignal.start stores and other classes read. By default the
 * environment is "dev", console logging and launch auto-tracking are on, the log level is "info",
 * and config and server URL are null.
 */
package com.lanlevel.nxsignal;

public class NxSignalOptions {

    private String environment;

    private boolean outputLoggingToConsole;

    /**
     * When true, NxActivityManager sends launch_f as the main activity resumes, and
     * NxSignal.reportLaunchEvent ignores manual calls.
     */
    private boolean autoTrackLaunchEvents;

    /**
     * NxSignal.start passes this to NxLogger.setCurrentLogLevelFromString.
     */
    private String logLevel;

    private String config;

    private String serverUrl;

    public NxSignalOptions() {
        environment = "dev";
        outputLoggingToConsole = true;
        autoTrackLaunchEvents = true;
        logLevel = "info";
        config = null;
        serverUrl = null;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(final String environment) {
        this.environment = environment;
    }

    public boolean isOutputLoggingToConsole() {
        return outputLoggingToConsole;
    }

    public void setOutputLoggingToConsole(final boolean val) {
        outputLoggingToConsole = val;
    }

    public boolean isAutoTrackLaunchEvents() {
        return autoTrackLaunchEvents;
    }

    public void setAutoTrackLaunchEvents(final boolean autoTrackLaunchEvents) {
        this.autoTrackLaunchEvents = autoTrackLaunchEvents;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(final String configPath) {
        config = configPath;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(final String logLevel) {
        this.logLevel = logLevel;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * When set, used as the config and api server URL of the environment in place of the
     * configuration's.
     */
    public void setServerUrl(final String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
