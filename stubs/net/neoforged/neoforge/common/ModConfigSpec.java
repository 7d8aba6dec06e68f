// Stand-in: NeoForge's config spec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.*;
import java.util.function.*;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final Map<List<String>, Object> defaults = new HashMap<>();
    private CommentedFileConfig config;

    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        config.load();
        defaults.forEach(config::add);
        save();
    }

    public void save() { config.save(); }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) { return Pair.of(consumer.apply(this), spec); }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * Drops the comment lines, which NeoForge writes into the file.
         */
        public Builder comment(String... lines) { return this; }
        /**
         * Ignores min and max; NeoForge corrects out-of-range values.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return define(spec.new IntValue(), name, defaultValue); }

        /**
         * Ignores the element validator, which NeoForge applies when correcting.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return define(spec.new ConfigValue<>(), name, defaultValue);
        }

        private <V extends ConfigValue<?>> V define(V value, String name, Object defaultValue) {
            value.path.addAll(path);
            value.path.add(name);
            spec.defaults.put(value.path, defaultValue);
            return value;
        }
    }

    public class ConfigValue<T> {
        final List<String> path = new ArrayList<>();

        public T get() { return config.get(path); }
        public void set(T value) { config.set(path, value); }
    }

    public class IntValue extends ConfigValue<Integer> {}
}
