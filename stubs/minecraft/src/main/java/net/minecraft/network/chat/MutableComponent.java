// Stand-in for Minecraft's MutableComponent: a literal text or a translation key with arguments (its style is only
// drawn, so not kept).
package net.minecraft.network.chat;

import java.util.IllegalFormatException;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) return text;
        String format = Language.getInstance().getOrDefault(key);
        // With no arguments the format comes back untouched, so a %% stays doubled, where
        // Minecraft still turns %% into %.
        if (args.length == 0) return format;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            return String.format(format, plain);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    public MutableComponent setStyle(Style style) {
        return this;
    }

    @Override
    public String toString() {
        return key != null ? "translation{key='" + key + "'}" : "literal{" + text + "}";
    }
}
