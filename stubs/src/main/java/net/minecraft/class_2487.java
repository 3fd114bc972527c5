// Stand-in for Minecraft's NbtCompound (class_2487).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public class_2520 method_10566(String key, class_2520 element) { return values.put(key, element) instanceof class_2520 e ? e : null; } // put
    public void method_10569(String key, int value) { values.put(key, value); } // putInt
    public void method_10544(String key, long value) { values.put(key, value); } // putLong
    public void method_10548(String key, float value) { values.put(key, value); } // putFloat
    public void method_10549(String key, double value) { values.put(key, value); } // putDouble
    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); } // putBoolean
    public void method_10582(String key, String value) { values.put(key, value); } // putString

    public void method_25927(String key, UUID uuid) { // putUuid
        long hi = uuid.getMostSignificantBits(), lo = uuid.getLeastSignificantBits();
        values.put(key, new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; } // getInt
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; } // getLong
    public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; } // getFloat
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; } // getDouble
    public boolean method_10577(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; } // getBoolean
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; } // getString

    public UUID method_25926(String key) { // getUuid
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** The list under key when its elements are of the given type (10 compound, 9 list), else a new empty list. */
    public class_2499 method_10554(String key, int type) { // getList
        return values.get(key) instanceof class_2499 l && (l.isEmpty() || type(l.get(0)) == type) ? l : new class_2499();
    }

    public Set<String> method_10541() { return values.keySet(); } // getKeys
    public boolean method_10545(String key) { return values.containsKey(key); } // contains

    // Binary NBT payloads (the game's tag ids), for the saved-data files of class_26.
    static int type(Object v) {
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof Float ? 5
                : v instanceof Double ? 6 : v instanceof String ? 8 : v instanceof class_2499 ? 9 : v instanceof class_2487 ? 10 : 11;
    }

    static void write(DataOutput out, Object v) throws IOException {
        if (v instanceof class_2487 c) {
            for (Map.Entry<String, Object> e : c.values.entrySet()) {
                out.writeByte(type(e.getValue()));
                out.writeUTF(e.getKey());
                write(out, e.getValue());
            }
            out.writeByte(0);
        } else if (v instanceof class_2499 l) {
            out.writeByte(l.isEmpty() ? 0 : type(l.get(0)));
            out.writeInt(l.size());
            for (class_2520 e : l) write(out, e);
        } else if (v instanceof Byte b) out.writeByte(b);
        else if (v instanceof Integer i) out.writeInt(i);
        else if (v instanceof Long n) out.writeLong(n);
        else if (v instanceof Float f) out.writeFloat(f);
        else if (v instanceof Double d) out.writeDouble(d);
        else if (v instanceof String s) out.writeUTF(s);
        else {
            int[] a = (int[]) v;
            out.writeInt(a.length);
            for (int i : a) out.writeInt(i);
        }
    }

    static Object read(DataInput in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                class_2499 l = new class_2499();
                int elementType = in.readByte(), n = in.readInt();
                for (int i = 0; i < n; i++) l.add((class_2520) read(in, elementType));
                return l;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (int t; (t = in.readByte()) != 0; ) c.values.put(in.readUTF(), read(in, t));
                return c;
            }
            // Only ids 1, 3, 4, 5, 6, 8, 9 and 10 are read as such here, and any other id, such as
            // 2 for shorts or 12 for long arrays, is read as an int array, whereas the game reads
            // each id by its own layout.
            default: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return a;
            }
        }
    }
}
