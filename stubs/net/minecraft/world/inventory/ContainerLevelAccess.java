// Stand-in for net.minecraft.world.inventory.ContainerLevelAccess: the block a menu was opened on.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/** A level and position a menu belongs to (or none), to run checks and actions against. */
public interface ContainerLevelAccess {
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
        @Override
        public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function) { return Optional.empty(); }
    };
    ContainerLevelAccess NULL = f_39287_;

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function) {
                return Optional.ofNullable(function.apply(level, pos));
            }
        };
    }
    static ContainerLevelAccess create(Level level, BlockPos pos) { return m_39289_(level, pos); }

    <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function);

    default <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function) { return m_6721_(function); }

    default <T> T m_39299_(BiFunction<Level, BlockPos, T> function, T fallback) { return m_6721_(function).orElse(fallback); }
    default <T> T evaluate(BiFunction<Level, BlockPos, T> function, T fallback) { return m_39299_(function, fallback); }

    default void m_39292_(BiConsumer<Level, BlockPos> action) {
        m_6721_((level, pos) -> {
            action.accept(level, pos);
            return Optional.empty();
        });
    }
    default void execute(BiConsumer<Level, BlockPos> action) { m_39292_(action); }
}
