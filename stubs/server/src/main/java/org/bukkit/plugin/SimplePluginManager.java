// Stand-in for Bukkit's SimplePluginManager: listeners by priority, and the command map in the private field commandMap.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SimplePluginManager implements PluginManager {
    private final SimpleCommandMap commandMap;
    private final List<RegisteredListener> listeners = new ArrayList<>();

    public SimplePluginManager(SimpleCommandMap commandMap) {
        this.commandMap = commandMap;
    }

    /** A listener whose event classes are missing is logged and skipped. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        Method[] methods;
        try {
            // Declared methods only, so handlers inherited from a superclass are never registered;
            // Bukkit also takes the public inherited ones.
            methods = listener.getClass().getDeclaredMethods();
        } catch (NoClassDefFoundError e) {
            plugin.getLogger().severe("Plugin " + plugin.getName() + " has failed to register events for "
                    + listener.getClass() + " because " + e.getMessage() + " does not exist.");
            return;
        }
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null) continue;
            // Any annotated method is taken as one-parameter without a check; Bukkit checks the
            // signature at registration and rejects other methods.
            method.setAccessible(true);
            listeners.add(new RegisteredListener(listener, method, handler, plugin));
        }
        listeners.sort(Comparator.comparing(registered -> registered.handler.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (RegisteredListener registered : new ArrayList<>(listeners)) {
            if (!registered.method.getParameterTypes()[0].isInstance(event)) continue;
            if (registered.handler.ignoreCancelled() && event instanceof Cancellable && event.isCancelled()) continue;
            try {
                registered.method.invoke(registered.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                registered.plugin.getLogger().log(Level.SEVERE, "Could not pass event "
                        + event.getClass().getSimpleName() + " to " + registered.plugin.getName(), e.getCause());
            }
        }
    }

    public void unregisterAll(Plugin plugin) {
        listeners.removeIf(registered -> registered.plugin == plugin);
    }

    private static final class RegisteredListener {
        private final Listener listener;
        private final Method method;
        private final EventHandler handler;
        private final Plugin plugin;

        private RegisteredListener(Listener listener, Method method, EventHandler handler, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.handler = handler;
            this.plugin = plugin;
        }
    }
}
