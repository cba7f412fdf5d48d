// Stand-in for Minecraft's MutableComponent: a literal text or a translation key with arguments,
// a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    private String ownText() {
        if (key == null) return text;
        String format = Language.getInstance().getOrDefault(key);
        if (args.length == 0) return format;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        try {
            return String.format(format, plain);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    public Style getStyle() {
        return style;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        return key != null ? "translation{key='" + key + "'}" : "literal{" + text + "}";
    }
}
