// Stand-in for Forge's RegistryObject (47).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    @Nullable
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    /**
     * Sets the value directly, whereas Forge looks it up by name in its registry.
     */
    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (this.value == null) {
            throw new NullPointerException("Registry Object not present: " + this.name);
        }
        return this.value;
    }

    public boolean isPresent() {
        return this.value != null;
    }

    public ResourceLocation getId() {
        return this.name;
    }
}
