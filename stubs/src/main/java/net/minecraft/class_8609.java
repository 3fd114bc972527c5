// Stand-in for Minecraft's ServerCommonNetworkHandler (class_8609): keeps every packet it sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_8609 {
    public final List<class_2596<?>> sentPackets = new ArrayList<>();

    public void method_14364(class_2596<?> packet) { method_52391(packet, null); } // sendPacket

    public void method_52391(class_2596<?> packet, class_7648 callbacks) { sentPackets.add(packet); } // send
}
