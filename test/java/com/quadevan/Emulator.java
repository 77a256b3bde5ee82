package com.quadevan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test helper shared by both editions: runs the real MIDlet in MicroEmulator's Headless host and
 * reads what it shows.
 */
final class Emulator {

    private Emulator() {
    }

    /** What threads threw and did not catch since the last start. */
    static final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());

    /** Starts QuadeVan in the Headless host at the edition's screen size. */
    static QuadeVan start(int width, int height) {
        newPlayerList();
        uncaught.clear();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", String.valueOf(width),
                String.valueOf(height), "--appclassloader", "system", "com.quadevan.QuadeVan"});
        return midlet();
    }

    /** A new start of the MIDlet in the same host, so that it finds the same record store. */
    static QuadeVan restart() {
        QuadeVan old = midlet();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        waitUntil(() -> midlet() != null && midlet() != old);
        return midlet();
    }

    /**
     * MicroEmulator keeps every open player in one static, unsynchronised list. A player closes
     * itself on the sound system's thread when it stops, while the game closes it on its own, so
     * two removals race and corrupt the list, and a start, which closes all listed players, then
     * fails. Each start in the host gets a new list that takes one thread at a time, as a phone's
     * fresh VM starts with no players.
     */
    private static void newPlayerList() {
        try {
            Field players = MIDletBridge.class.getDeclaredField("players");
            players.setAccessible(true);
            players.set(null, new PlayerList());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final class PlayerList extends ArrayList<Object> {
        @Override
        public synchronized boolean add(Object player) {
            return super.add(player);
        }

        @Override
        public synchronized boolean remove(Object player) {
            return super.remove(player);
        }

        @Override
        public synchronized Object get(int index) {
            return super.get(index);
        }

        @Override
        public synchronized int size() {
            return super.size();
        }

        @Override
        public synchronized void clear() {
            super.clear();
        }
    }

    static QuadeVan midlet() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        return midlet instanceof QuadeVan ? (QuadeVan) midlet : null;
    }

    static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    /** Waits up to ten seconds for a screen of the given class, and returns it. */
    static <T> T waitFor(Class<T> type) {
        for (int i = 0; i < 500; i++) {
            Displayable shown = current();
            if (type.isInstance(shown)) {
                return type.cast(shown);
            }
            sleep(20);
        }
        throw new AssertionError("expected " + type.getSimpleName() + ", shown: " + current());
    }

    /** Runs a start (a level's, say), waits for its screen and lets it run for a moment. */
    static <T> T open(Runnable start, Class<T> type) {
        start.run();
        T screen = waitFor(type);
        sleep(300);
        return screen;
    }

    /** Waits up to ten seconds until the given screen is the one shown. */
    static void waitFor(Displayable screen) {
        if (!waitUntil(() -> current() == screen)) {
            throw new AssertionError("expected " + screen + ", shown: " + current());
        }
    }

    /** Waits up to ten seconds for a condition, and says whether it came true. */
    static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Presses a key on the canvas shown, through its own keyPressed. */
    static void press(int keyCode) throws Exception {
        call(current(), "keyPressed", keyCode);
    }

    /** Taps the canvas shown, through its own pointerPressed. */
    static void tap(int x, int y) throws Exception {
        call(current(), "pointerPressed", x, y);
    }

    /** Calls a canvas's own method with int arguments, whatever its access. */
    static void call(Object canvas, String name, int... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = int.class;
            values[i] = args[i];
        }
        for (Class<?> type = canvas.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, types);
                method.setAccessible(true);
                method.invoke(canvas, values);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Hides the canvas shown, so that its threads end. */
    static void stop() {
        if (midlet() != null) {
            Display.getDisplay(midlet()).setCurrent(new Form(""));
        }
    }

    /** Record 1 of the store, or null when it holds none. */
    static String record(String store) throws Exception {
        RecordStore records = RecordStore.openRecordStore(store, true);
        return records.getNumRecords() == 0 ? null : new String(records.getRecord(1));
    }

    /** Reads a field of the MIDlet's own objects, whatever its access. */
    static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
