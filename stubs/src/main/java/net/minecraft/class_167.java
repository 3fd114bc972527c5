// Stand-in for Minecraft's AdvancementProgress (class_167): done when every criterion is obtained.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_167 {
    private final Set<String> criteria;
    private final Set<String> obtained = new HashSet<>();

    public class_167(Set<String> criteria) { this.criteria = criteria; }

    public boolean method_743(String name) { return criteria.contains(name) && obtained.add(name); } // obtain
    public boolean method_53663(String name) { return obtained.contains(name); } // isCriterionObtained
    public boolean method_740() { return !criteria.isEmpty() && obtained.containsAll(criteria); } // isDone
}
