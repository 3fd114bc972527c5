// Stand-in for Minecraft's PersistentStateManager (class_26).
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Keeps each state as gzipped binary NBT in {@code <directory>/<id>.dat}. */
public class class_26 {
    private final Map<String, class_18> loadedStates = new HashMap<>();
    private final File directory;
    private final class_7225.class_7874 registryLookup;

    public class_26(File directory, class_7225.class_7874 registryLookup) {
        this.directory = directory;
        this.registryLookup = registryLookup;
    }

    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) { // getOrCreate
        T state = method_20786(type, id);
        if (state == null) {
            state = type.constructor().get();
            loadedStates.put(id, state);
        }
        return state;
    }

    /** The loaded state, else the one read from its file, else null. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> type, String id) { // get
        if (!loadedStates.containsKey(id)) loadedStates.put(id, read(type, id));
        return (T) loadedStates.get(id);
    }

    private <T extends class_18> T read(class_18.class_8645<T> type, String id) {
        File file = new File(directory, id + ".dat");
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            in.readByte();
            in.readUTF();
            // The file's root compound goes straight to the deserializer; the game wraps the state
            // in a "data" compound with a DataVersion and runs data fixes.
            return type.deserializer().apply((class_2487) class_2487.read(in, 10), registryLookup);
        } catch (IOException e) {
            // Read failures throw here; the game logs them and treats the state as absent.
            throw new UncheckedIOException(e);
        }
    }

    /** Writes every state marked dirty through its method_75 and clears the mark. */
    public void method_125() { // save
        loadedStates.forEach((id, state) -> {
            if (state == null || !state.method_79()) return;
            directory.mkdirs();
            try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(new File(directory, id + ".dat"))))) {
                out.writeByte(10);
                out.writeUTF("");
                class_2487.write(out, state.method_75(new class_2487(), registryLookup));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.method_78(false);
        });
    }
}
