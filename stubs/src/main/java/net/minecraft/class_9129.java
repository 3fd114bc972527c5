// Stand-in for Minecraft's RegistryByteBuf (class_9129).
package net.minecraft;

import java.util.Arrays;

/** A growable byte buffer: writes append, reads take from the front. */
public class class_9129 {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public class_9129 writeBoolean(boolean value) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) (value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No byte left to read at " + readerIndex);
        return bytes[readerIndex++] != 0;
    }
}
