// Stand-in for Minecraft's TextureKey (class_4945).
package net.minecraft;

public final class class_4945 {
    private final String field_23007; // name

    private class_4945(String name) {
        this.field_23007 = name;
    }

    public static class_4945 method_27043(String name) { // of
        return new class_4945(name);
    }

    public String method_25912() { // getName
        return field_23007;
    }
}
