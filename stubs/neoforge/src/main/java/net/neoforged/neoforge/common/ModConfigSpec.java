// Stand-in for NeoForge's ModConfigSpec: a tree of typed values with defaults and comments, read from and written to TOML.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Only boolean and enum values can be defined in this stub, while NeoForge's builder also defines
 * ints, longs, doubles, strings, lists and ranged values.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> levelComments;
    private CommentedConfig loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> levelComments) {
        this.values = values;
        this.levelComments = levelComments;
        values.forEach(v -> v.spec = this);
    }

    /**
     * Keys the spec does not define are left in the config here, whereas NeoForge's correction
     * removes them; only a missing value or one of another type than its default is reset.
     */
    @Override
    public void correct(CommentedConfig config) {
        levelComments.forEach(config::setComment);
        for (ConfigValue<?> value : values) {
            if (!value.accepts(config.get(value.path))) config.set(value.path, value.defaultRaw());
            if (value.comment != null) config.setComment(value.path, value.comment);
        }
    }

    @Override
    public void acceptConfig(CommentedConfig config) {
        this.loaded = config;
        values.forEach(v -> v.cached = null);
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.add(path);
            if (comment != null) levelComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(this, path, defaultValue));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(this, path, defaultValue));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), levelComments);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        ModConfigSpec spec;
        T cached;

        ConfigValue(Builder builder, String name, T defaultValue) {
            List<String> p = new ArrayList<>(builder.currentPath);
            p.add(name);
            this.path = List.copyOf(p);
            this.defaultValue = defaultValue;
            this.comment = builder.comment;
        }

        @Override
        public T get() {
            if (spec == null || spec.loaded == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            if (cached == null) cached = fromRaw(spec.loaded.get(path));
            return cached;
        }

        public void set(T value) {
            if (spec == null || spec.loaded == null) throw new IllegalStateException("Cannot set config value before config is loaded: " + path);
            spec.loaded.set(path, toRaw(value));
            cached = value;
        }

        Object defaultRaw() {
            return toRaw(defaultValue);
        }

        boolean accepts(Object raw) {
            return raw != null && defaultValue.getClass().isInstance(raw);
        }

        Object toRaw(T value) {
            return value;
        }

        @SuppressWarnings("unchecked")
        T fromRaw(Object raw) {
            return (T) raw;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(Builder builder, String name, T defaultValue) {
            super(builder, name, defaultValue);
        }

        @Override
        boolean accepts(Object raw) {
            if (defaultValue.getDeclaringClass().isInstance(raw)) return true;
            for (T constant : defaultValue.getDeclaringClass().getEnumConstants()) {
                if (constant.name().equals(raw)) return true;
            }
            return false;
        }

        @Override
        Object toRaw(T value) {
            return value.name();
        }

        @Override
        T fromRaw(Object raw) {
            Class<T> type = defaultValue.getDeclaringClass();
            return type.isInstance(raw) ? type.cast(raw) : Enum.valueOf(type, raw.toString());
        }
    }
}
