/*
 * Tests an analytics client end to end against a local collector that serves configuration and
 * records uploaded events. config builds the JSON with shared parameter specs, two events and one
 * adapter. The client starts with version "1" built in while the collector serves "2". startClient
 * resets the singletons through reflection so each start builds a fresh client, then waits for the
 * app_open launch event to reach the collector. Events are matched by short column names, so
 * received uses the same naming rule as spec.
 */
package com.lanlevel.nxsignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanlevel.nxsignal.adapters.NxAdapterManager;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTask;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageSaveTask;
import com.lanlevel.nxsignal.storage.NxStorageSaveTaskHandler;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.AnalyticsCollector;
import unnamed.DispatchQueueManager;

@RunWith(RobolectricTestRunner.class)
public class NxSignalTest {
    private final AnalyticsCollector collector = new AnalyticsCollector();
    private ActivityController<Activity> controller;

    // A column spec; its short name is the first three letters and the length (event_type: eve10).
    private static String spec(String name, String type, String restrictions) {
        // Every column except "action" is marked required. launch_type, for example, becomes
        // "lau11".
        return String.format("{\"column_name\":\"%s\",\"shortname\":\"%s\",\"required\":%b,\"transport_type\":\"%s\","
                + "\"value_source\":\"SDK\",\"restrictions\":%s}", name, name.substring(0, 3) + name.length(),
                !name.equals("action"), type, restrictions);
    }

    private static String config(String version) {
        // session_id is an INTEGER and app_ts a FLOAT, and batch_offline is a BOOLEAN. Every other
        // common column is a string with length_min 1.
        StringBuilder all = new StringBuilder(spec("session_id", "INTEGER", "{\"range\":[0]}") + ","
                + spec("app_ts", "FLOAT", "{}") + "," + spec("batch_offline", "BOOLEAN", "{}"));
        for (String name : ("nexon_device_id platform_device_id platform_device_id_type signature partner_id app_type"
                + " app_locale env app_version device_type device_make device_model device_name os_platform os_name"
                + " sdk_version sdk_version_config event_type").split(" ")) {
            all.append(',').append(spec(name, "STRING", "{\"length_min\":1}"));
        }
        // launch_f is the adapter's trigger event. launch_type may only be "app_open" or "resume",
        // and action may be at most 64 characters.
        return "{\"analytics_configuration\":{\"config_server_url\":{\"prod\":\"https://c.example/\"},"
                + "\"api_server_url\":{\"prod\":\"https://a.example/\"},\"config_version\":\"" + version + "\","
                + "\"app_id\":\"toy\",\"partner_id\":\"nxk\",\"max_log_size\":10240,\"remote_logging\":false},"
                + "\"parameters_for_all_events\":[" + all + "],\"events\":{"
                + "\"launch_f\":{\"priority\":1,\"parameters\":[" + spec("launch_type", "STRING", "{\"valid_values\":[\"app_open\",\"resume\"]}") + "]},"
                + "\"sdk_action_f\":{\"priority\":1,\"parameters\":[" + spec("action", "STRING", "{\"length\":64}") + "]}},"
                + "\"adapters\":[{\"adapter_identifier\":\"nxsignal\",\"enabled\":true,\"logging_level\":\"debug\",\"data\":"
                + "{\"max_events_per_batch_send\":30,\"event_processing_triggers\":{\"trigger_events\":[\"launch_f\"],"
                + "\"time_till_batch_sending_to_server\":1,\"number_of_events_in_queue_flush_threshold\":20,"
                + "\"max_acceptable_queue_size\":100}}}]}";
    }

    @Before
    public void startCollectorAndClient() throws Exception {
        collector.start(0);
        // The collector serves "2" while the client starts from "1", so a later fetch can be told
        // apart from the built-in configuration.
        collector.setConfig(config("2"));
        startClient();
    }

    private void startClient() throws Exception {
        // Stops the uploader of a client started before, which would otherwise send through the new one.
        DispatchQueue.getQueueWithKey("io.Nx.EventHandler", DispatchQueue.DrainStrategy.SERIAL).setPauseState(true);
        // Clearing each class's static instance field makes NxSignal.start build new managers
        // instead of reusing earlier ones in the same JVM. A class without that field fails the
        // test with NoSuchFieldException.
        for (Class<?> c : new Class<?>[]{NxAndroidHelper.class, NxActivityManager.class, NxConfigurationManager.class,
                NxStorage.class, NxSDKGeneratedValues.class, NxAdapterManager.class, NxHttpService.class,
                DispatchQueueManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        NxSignalOptions options = new NxSignalOptions();
        options.setEnvironment("prod");
        options.setConfig(config("1"));
        // Uses the collector's current port, which changes when it restarts on port 0.
        options.setServerUrl("http://127.0.0.1:" + collector.getPort() + "/");
        controller = Robolectric.buildActivity(Activity.class).create();
        NxSignal.start(controller.get(), "test-key", options);
        controller.start().resume();
        // startClient returns only after app_open has reached the collector, so every test begins
        // with the upload path working.
        waitFor(() -> received("launch_f", "launch_type", "app_open"));
    }

    @After
    public void stopCollector() {
        collector.stop();
    }

    private boolean received(String type, String key, String value) {
        // key "action" is looked up as "act6", and the event type as "eve10".
        return collector.events().stream().anyMatch(e -> type.equals(e.optString("eve10"))
                && value.equals(e.optString(key.substring(0, 3) + key.length())));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 100 times, 100 ms apart, for about 10 seconds. The last check is asserted,
        // so a success on that last check still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void resumeLoadsNewerConfigFromCollector() throws Exception {
        // Pausing and resuming again should pull the newer configuration; the test passes once
        // sdk_version_config reads "2".
        controller.pause().resume();
        waitFor(() -> "2".equals(NxConfigurationManager.getInstance().getAnalyticsConfiguration()
                .getClientConfig().getConfigValue("sdk_version_config")));
    }

    @Test
    public void eventWithUnknownParameterIsDropped() throws Exception {
        NxSignal.reportCustomEvent("sdk_action_f", Collections.singletonMap("bogus", "x"), null);
        NxSignal.reportCustomEvent("sdk_action_f", Collections.singletonMap("action", "valid"), null);
        waitFor(() -> received("sdk_action_f", "action", "valid"));
        // No sdk_action_f event may lack "act6", so the event carrying only "bogus" must never
        // reach the collector.
        assertTrue(collector.events().stream().allMatch(e -> e.has("act6") || !e.optString("eve10").equals("sdk_action_f")));
    }

    @Test
    public void eventsQueuedWhileCollectorIsDownAreSentWhenItIsBack() throws Exception {
        // The port is kept so the collector can return at the address the client already uses.
        int port = collector.getPort();
        collector.stop();
        NxSignal.reportCustomEvent("sdk_action_f", Collections.singletonMap("action", "offline"), null);
        Thread.sleep(2500);
        // The event was reported while the collector was down and must still arrive after it
        // returns.
        collector.start(port);
        waitFor(() -> received("sdk_action_f", "action", "offline"));
    }

    @Test
    public void eventsKeptAcrossRestartAreSent() throws Exception {
        collector.stop();
        NxSignal.reportCustomEvent("sdk_action_f", Collections.singletonMap("action", "stored"), null);
        Thread.sleep(1500);
        collector.start(0);
        // The client is rebuilt against a collector on a new port, so the event can only arrive if
        // the new client loads it from storage.
        startClient();
        waitFor(() -> received("sdk_action_f", "action", "stored"));
    }

    @Test
    public void storedTextLoadsWithItsLineBreaks() throws Exception {
        NxStorage.getInstance().saveToFile("lines.txt", new NxStorageSaveTaskHandler() {
            public void handleSuccessfulSaveTaskCallback(NxStorageSaveTask task) {
                // Both "\n" and "\r\n" are saved to check that loading keeps each line break as
                // written.
                task.saveString("first\nsecond\r\n");
            }

            public void handleFailedSaveTaskCallback(NxStorageSaveTask task) {
            }
        });
        // The one-element array lets the anonymous handler hand its result to the waiting test
        // thread.
        String[] loaded = new String[1];
        NxStorage.getInstance().loadFromFile("lines.txt", new NxStorageLoadTaskHandler() {
            public void handleSuccessfulLoadTaskCallback(NxStorageLoadTask task) {
                loaded[0] = task.getStringValue("UTF8");
            }

            public void handleFailedLoadTaskCallback(NxStorageLoadTask task) {
            }
        }, null);
        // Waits for the load callback before comparing, because the assertion needs the loaded
        // text.
        waitFor(() -> loaded[0] != null);
        assertEquals("first\nsecond\r\n", loaded[0]);
    }
}
