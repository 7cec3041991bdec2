/*
 * Stand-in for the host platform: the plug-ins registered for an extension point. They are found
 * with java.util.ServiceLoader through the thread's context class loader, so a caller registers an
 * implementation in META-INF/services under the extension interface's name.
 */
package kd.bos.extplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Function;

public class PluginProxy<T> {
    private final List<T> plugins = new ArrayList<>();

    private PluginProxy(Class<T> type) {
        ServiceLoader.load(type).forEach(plugins::add);
    }

    /**
     * The plug-ins of that extension point; the point's name only labels it here.
     */
    public static <T> PluginProxy<T> create(Class<T> type, String extensionPointName) {
        return new PluginProxy<>(type);
    }

    public List<T> getPlugins() {
        return plugins;
    }

    /**
     * Calls each plug-in in turn and gives their results in the same order.
     */
    public <R> List<R> callReplace(Function<T, R> call) {
        List<R> results = new ArrayList<>();
        for (T plugin : plugins) {
            results.add(call.apply(plugin));
        }
        return results;
    }
}
