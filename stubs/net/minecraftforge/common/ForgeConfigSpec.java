/** Stand-in for Forge's ForgeConfigSpec: values read their path from the loaded config, else their default. */
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private UnmodifiableConfig config;

    /** Host: the config that the file was loaded into. */
    public void setConfig(UnmodifiableConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder comment(String comment) {
            return this;
        }

        /**
         * min and max are ignored here, so an out-of-range value is returned as written; Forge
         * corrects such values in the loaded file.
         */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(spec, path, defaultValue);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(spec, path, defaultValue);
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return new ConfigValue<>(spec, path, defaultValue);
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final String path;
        private final T defaultValue;

        ConfigValue(ForgeConfigSpec spec, String path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T get() {
            // With no config set, this stub returns the default, whereas Forge throws when a value
            // is read before its config is loaded.
            Object value = spec.config == null ? null : spec.config.get(path);
            return value == null ? defaultValue : convert(value);
        }

        @SuppressWarnings("unchecked")
        T convert(Object value) {
            return (T) value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec spec, String path, double defaultValue) {
            super(spec, path, defaultValue);
        }

        @Override
        Double convert(Object value) {
            return ((Number) value).doubleValue();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, String path, boolean defaultValue) {
            super(spec, path, defaultValue);
        }
    }
}
