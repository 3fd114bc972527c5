// Stand-in for Minecraft's Advancement (class_161): the names of its criteria.
package net.minecraft;

import java.util.Set;

public class class_161 {
    private final Set<String> criteria;

    public class_161(Set<String> criteria) { this.criteria = Set.copyOf(criteria); }

    /** Host: the criteria to obtain. */
    public Set<String> criteria() { return criteria; }
}
