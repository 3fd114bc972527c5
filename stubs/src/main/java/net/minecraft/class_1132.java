// Stand-in for Minecraft's IntegratedServer (class_1132): the server of a single-player game, on a world folder.
package net.minecraft;

import java.io.File;
import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(File worldFolder) { super(worldFolder); }
}
