/*
 * Keeps one process-wide map from event key to listener lists and delivers each event
 * synchronously on the caller's thread. Registration and the copying of a key's list hold the
 * instance lock, but listeners run outside it. A listener may therefore add listeners or dispatch
 * again without deadlock. Events meant for the game's scripts skip the map and go straight to the
 * engine as a script string.
 */
package eventdispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands native events (such as permission results) to the listeners registered under their key,
 * and emits events to the game's scripts through the engine.
 */
public class EventDispatcher {
    public interface EventListener {
        void handleEvent(String key, Object arg);
    }

    private static EventDispatcher instance;

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    /**
     * Creates the one instance lazily; the method is synchronized so two first callers cannot each
     * create their own.
     */
    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    /**
     * Listeners are appended in registration order, and the same listener added twice is called
     * twice.
     */
    public synchronized void addListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    public void dispatchEvent(String key, Object arg) {
        List<EventListener> list;
        synchronized (this) {
            // A copy, since a listener may register another one while it runs.
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<EventListener>();
        }
        // Listeners run in registration order; an exception thrown by one stops the rest, and a
        // key with no listeners delivers nothing.
        for (EventListener listener : list) {
            listener.handleEvent(key, arg);
        }
    }

    /** The payload is a JSON value as given; a null payload reaches the script as null. */
    public static void EvalString_EmitJsEvent(String event, String payload) {
        // The event name lands inside double quotes unescaped and the payload is inserted as raw
        // script, so event "X" with payload {} gives cc.game.emit("X", {});.
        Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.game.emit(\"%s\", %s);", event, payload));
    }
}
