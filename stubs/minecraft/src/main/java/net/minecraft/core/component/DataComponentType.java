// Stand-in for Minecraft's DataComponentType: the type of an item component, with its codec when persistent.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;

public interface DataComponentType<T> {
    Codec<T> codec();

    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public DataComponentType<T> build() {
            // With no codec set this builds a type whose codec is null, where Minecraft's build()
            // throws instead.
            return new SimpleType<>(codec);
        }

        static final class SimpleType<T> implements DataComponentType<T> {
            private final Codec<T> codec;

            SimpleType(Codec<T> codec) {
                this.codec = codec;
            }

            @Override
            public Codec<T> codec() {
                return codec;
            }

            @Override
            public String toString() {
                return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
            }
        }
    }
}
