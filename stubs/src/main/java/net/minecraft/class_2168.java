// Stand-in for Minecraft (the host game, not served by any registry): a command source. Feedback goes to the given
// output as is, errors as "[error] ...".
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final Consumer<String> output;

    public class_2168(Consumer<String> output) {
        this.output = output;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        output.accept("[error] " + message.getString());
    }
}
