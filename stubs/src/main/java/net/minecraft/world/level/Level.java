// Stand-in for Minecraft's world: empty but for the block entities that the host places.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private static final double STEP = 0.05;

    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        if (blockEntity == null) blockEntities.remove(pos);
        else blockEntities.put(pos, blockEntity);
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** clip: walks the segment in small steps up to the first block that holds a block entity */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from;
        Vec3 to = context.to;
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        // Samples every 0.05 blocks, so a block grazed by less can be missed; Minecraft traces
        // exactly.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / STEP);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t);
            if (blockEntities.containsKey(pos)) return new BlockHitResult(HitResult.Type.BLOCK, pos);
        }
        return new BlockHitResult(HitResult.Type.MISS, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }
}
