// Stand-in for the Android support library's ArrayMap (the framework's own is final): a plain map.
package android.support.v4.util;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
