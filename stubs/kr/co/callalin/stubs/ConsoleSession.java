// The console's session inside the Robolectric sandbox: the commands of one run, read from standard
// input until "quit" or its end.
package kr.co.callalin.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;

import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.listener.NPListener;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConsoleSession {

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("console.global")) {
            // mvn -q exec:java@console -Dconsole.global=true: the game runs as a global service
            Host.setGlobalService();
        }
        Host host = new Host(System.out);
        host.settle();
        LinkedBlockingQueue<Optional<String>> lines = (LinkedBlockingQueue<Optional<String>>) System.getProperties().get(Console.LINES);
        String line;
        while ((line = lines.take().orElse(null)) != null) {
            List<String> words = split(line.trim());
            if (words.isEmpty()) {
                continue;
            }
            String command = words.remove(0);
            System.out.println("> " + line.trim());
            try {
                if (command.equals("quit")) {
                    break;
                } else if (command.equals("screen")) {
                    host.screen();
                } else if (command.equals("tap")) {
                    host.tap(words.get(0), words.size() > 1 ? Integer.parseInt(words.get(1)) : 0);
                } else if (command.equals("type")) {
                    host.type(words.get(0), words.size() > 1 ? words.get(1) : "");
                } else if (command.equals("back")) {
                    host.back();
                } else if (command.equals("collector")) {
                    host.collector();
                } else if (command.equals("snsuser")) {
                    host.snsUser(Integer.parseInt(words.get(0)), words.get(1), words.size() > 2 ? words.get(2) : null);
                } else if (command.equals("player")) {
                    com.google.android.gms.games.Games.signedInPlayer = words.get(0);
                } else if (command.equals("sim")) {
                    host.sim(Integer.parseInt(words.get(0)), words.size() > 1 ? words.get(1) : null);
                } else if (command.equals("push")) {
                    host.push(words.get(0), words.size() > 1 ? words.get(1) : null);
                } else if (command.equals("fileinput")) {
                    host.fileInput(!words.isEmpty() && words.get(0).equals("cancel"));
                } else if (command.equals("js")) {
                    call(host, host.pageScript(), words.remove(0), words);
                } else if (command.equals("thunk") && words.get(0).equals("onRequestPermissionsResult")) {
                    // the system hands the activity the answer to its own request
                    host.answerPermissions(new Gson().fromJson(words.get(2), String[].class), new Gson().fromJson(words.get(3), int[].class));
                } else if (command.equals("thunk")) {
                    call(host, host.game, words.remove(0), words);
                } else {
                    call(host, host.account(), command, words);
                }
            } catch (InvocationTargetException e) {
                System.out.println("error " + e.getCause());
            } catch (Exception e) {
                System.out.println("error " + e);
            }
            host.settle();
        }
        host.quit();
    }

    /** The listener types the console supplies itself, one that prints each. */
    private static final List<Class<?>> LISTENERS = Arrays.asList(NPListener.class, NPRuntimePermissionListener.class,
            NPBannerListener.class, NPGCMListener.class, NPPlateListener.class);

    /**
     * Calls the public method of that name whose arguments, leaving out the Activity and the
     * listener, match the words in number.
     */
    private static void call(Host host, Object target, String name, List<String> words) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            int given = 0;
            for (Class<?> type : types) {
                if (!Activity.class.isAssignableFrom(type) && !LISTENERS.contains(type)) {
                    given++;
                }
            }
            if (given != words.size()) {
                continue;
            }
            Object[] args = new Object[types.length];
            int w = 0;
            for (int i = 0; i < types.length; i++) {
                if (Activity.class.isAssignableFrom(types[i])) {
                    args[i] = host.top();
                } else if (types[i] == NPListener.class) {
                    args[i] = host.printer();
                } else if (types[i] == NPRuntimePermissionListener.class) {
                    args[i] = (NPRuntimePermissionListener) (code, permissions, grants) -> System.out.println(
                            "permissions " + code + " " + Arrays.toString(permissions) + " " + Arrays.toString(grants));
                } else if (types[i] == NPBannerListener.class) {
                    args[i] = new NPBannerListener() {
                        public void onFailed(NXToyResult result) {
                            System.out.println("banner failed " + result.errorCode + " " + result.errorText);
                        }

                        public void onClick(NXToyBanner banner, int type) {
                            System.out.println("banner click " + type + " " + new Gson().toJson(banner));
                        }

                        public void onDismiss() {
                            System.out.println("banner dismissed");
                        }
                    };
                } else if (types[i] == NPPlateListener.class) {
                    args[i] = (NPPlateListener) result -> host.printer().onResult(result);
                } else if (types[i] == NPGCMListener.class) {
                    args[i] = (NPGCMListener) state -> System.out.println("gcm " + state);
                } else {
                    args[i] = value(types[i], words.get(w++));
                }
            }
            Object returned = method.invoke(target, args);
            if (method.getReturnType() != void.class) {
                System.out.println("return " + new Gson().toJson(returned));
            }
            return;
        }
        System.out.println("error no method " + name + " with " + words.size() + " arguments");
    }

    private static Object value(Class<?> type, String word) {
        if (word.equals("-")) {
            return null;
        } else if (type == int.class || type == Integer.class) {
            return Integer.parseInt(word);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(word);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == String.class) {
            return word;
        } else if (Map.class.isAssignableFrom(type) || List.class.isAssignableFrom(type)) {
            return new Gson().fromJson(JsonParser.parseString(word), type);
        }
        return new Gson().fromJson(word, type);
    }

    /**
     * Words split at spaces; a word in double quotes may hold spaces, and a JSON word runs to its
     * closing bracket.
     */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<String>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (c == ' ') {
                i++;
                continue;
            }
            int end;
            if (c == '"') {
                end = line.indexOf('"', i + 1);
                end = end < 0 ? line.length() : end;
                words.add(line.substring(i + 1, end));
                i = end + 1;
                continue;
            } else if (c == '{' || c == '[') {
                int depth = 0;
                for (end = i; end < line.length(); end++) {
                    char d = line.charAt(end);
                    depth += d == '{' || d == '[' ? 1 : d == '}' || d == ']' ? -1 : 0;
                    if (depth == 0) {
                        break;
                    }
                }
                end = Math.min(end + 1, line.length());
            } else {
                end = line.indexOf(' ', i);
                end = end < 0 ? line.length() : end;
            }
            words.add(line.substring(i, end));
            i = end;
        }
        return words;
    }
}
