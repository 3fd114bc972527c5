// Stand-in for Minecraft's ScoreAccess (class_9014).
package net.minecraft;

public interface class_9014 {
    int method_55409(); // getScore
    void method_55410(int score); // setScore
    class_2561 method_55419(); // getDisplayText
    void method_55411(class_2561 text); // setDisplayText
}
