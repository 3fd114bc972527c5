// Stand-in for Fabric Loader's part in applying mixins: a java agent that runs Mixin over Minecraft's classes as they load.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinAgent implements ClassFileTransformer {
    private static final Map<String, Throwable> FAILURES = new ConcurrentHashMap<>();
    private final IMixinTransformer transformer;
    private final Instrumentation instrumentation;
    private final List<String> packages = new ArrayList<>(List.of("net/minecraft/"));

    private MixinAgent(IMixinTransformer transformer, Instrumentation instrumentation) {
        this.transformer = transformer;
        this.instrumentation = instrumentation;
        // Classes of a mixin package go through Mixin too, which refuses to let them load.
        for (Config config : Mixins.getConfigs()) packages.add(config.getConfig().getMixinPackage().replace('.', '/'));
    }

    /** Bootstraps Mixin as an integrated client and server with the configs fabric.mod.json names. */
    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        MixinEnvironment environment = MixinEnvironment.getDefaultEnvironment();
        environment.setSide(MixinEnvironment.Side.CLIENT);
        environment.setOption(MixinEnvironment.Option.DEBUG_TARGETS, true); // a missing target class is an error
        for (JsonElement config : readModJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        HostMixinService service = (HostMixinService) MixinService.getService();
        instrumentation.addTransformer(new MixinAgent(service.startDefaultPhase(), instrumentation));
    }

    private static JsonObject readModJson() {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || packages.stream().noneMatch(name::startsWith)) return null;
        String className = name.replace('/', '.');
        synchronized (transformer) {
            try {
                byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                addGenerated(transformed);
                return transformed;
            } catch (Throwable t) {
                return poisoned(name, bytes, t);
            }
        }
    }

    /**
     * Classes Mixin generates for the transformed class (a mixin's anonymous classes get a new
     * name there) are not on the class path: they go into a jar added to the class path, to load
     * when first used.
     */
    private void addGenerated(byte[] bytes) throws IOException {
        Set<String> names = new TreeSet<>();
        new ClassReader(bytes).accept(new ClassRemapper(new ClassVisitor(Opcodes.ASM9) {}, new Remapper() {
            @Override
            public String map(String name) {
                names.add(name);
                return name;
            }
        }), 0);
        Map<String, byte[]> generated = new TreeMap<>();
        for (String name : names) {
            byte[] generatedBytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'));
            if (generatedBytes != null) generated.put(name, generatedBytes);
        }
        if (generated.isEmpty()) return;
        File jar = File.createTempFile("mixin-generated", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (Map.Entry<String, byte[]> entry : generated.entrySet()) {
                out.putNextEntry(new JarEntry(entry.getKey() + ".class"));
                out.write(entry.getValue());
            }
        }
        instrumentation.appendToSystemClassLoaderSearch(new JarFile(jar));
    }

    /**
     * A class Mixin could not process still loads, since a transformer cannot stop it, but its
     * static initialiser is replaced by one that throws the failure: every use of it fails loudly.
     */
    private static byte[] poisoned(String name, byte[] bytes, Throwable failure) {
        FAILURES.put(name, failure);
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        node.methods.removeIf(m -> m.name.equals("<clinit>"));
        MethodNode init = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
        init.instructions.add(new LdcInsnNode(name));
        init.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "host/MixinAgent", "failure", "(Ljava/lang/String;)Ljava/lang/Error;"));
        init.instructions.add(new InsnNode(Opcodes.ATHROW));
        node.methods.add(init);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }

    /** Called by a poisoned class as it initialises. */
    public static Error failure(String name) {
        return new Error("Mixin could not transform " + name.replace('/', '.'), FAILURES.get(name));
    }
}
