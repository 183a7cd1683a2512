// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Passes the event to every handler that takes it, in the order they were registered. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				handler.method().invoke(handler.listener(), event);
			}
		}
	}
}
