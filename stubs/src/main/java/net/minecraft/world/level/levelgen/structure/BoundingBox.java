// Stand-in for the game's inclusive block box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public int m_162395_() {
        return minX;
    }

    public int m_162399_() {
        return maxX;
    }

    public int m_162398_() {
        return minZ;
    }

    public int m_162401_() {
        return maxZ;
    }

    public BlockPos m_162394_() {
        return new BlockPos(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
    }

    public BoundingBox m_191961_(int n) {
        return new BoundingBox(minX - n, minY - n, minZ - n, maxX + n, maxY + n, maxZ + n);
    }

    public boolean m_71051_(Vec3i pos) {
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX
            && pos.m_123342_() >= minY && pos.m_123342_() <= maxY
            && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
    }
}
