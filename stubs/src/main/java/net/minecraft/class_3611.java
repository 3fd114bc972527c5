// Stand-in for Minecraft's Fluid (class_3611): a fluid knows the tags it is in.
package net.minecraft;

import java.util.List;

public abstract class class_3611 {
    private final List<class_6862<class_3611>> tags;

    protected class_3611(List<class_6862<class_3611>> tags) { this.tags = tags; }

    public boolean method_15791(class_6862<class_3611> tag) { return tags.contains(tag); } // isIn
}
