// Stand-in for Minecraft's NbtList (class_2499).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    public class_2520 get(int i) { return elements.get(i); }
    public int size() { return elements.size(); }
    public class_2520 set(int i, class_2520 e) { return elements.set(i, e); }
    public void add(int i, class_2520 e) { elements.add(i, e); }
    public class_2520 remove(int i) { return elements.remove(i); }

    /** The compound at index i, or a new empty one when there is none. */
    public class_2487 method_10602(int i) { // getCompound
        return i >= 0 && i < size() && get(i) instanceof class_2487 c ? c : new class_2487();
    }
}
