// Stands in for AndroidX Collection (androidx.collection.SimpleArrayMap), which is not served here and which blankj utilcode
// 1.30.7's LogUtils keeps its formatters in: a plain map (get, put, isEmpty).
package androidx.collection;

import java.util.HashMap;

public class SimpleArrayMap<K, V> extends HashMap<K, V> {
}
