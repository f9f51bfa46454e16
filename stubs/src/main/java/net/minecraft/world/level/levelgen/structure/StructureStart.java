// Stand-in for the game's placed structure: its structure and box, or an invalid start.
package net.minecraft.world.level.levelgen.structure;

public record StructureStart(Structure structure, BoundingBox box) {
    public static final StructureStart INVALID_START = new StructureStart(null, null);

    public boolean m_73603_() {
        return box != null;
    }

    public BoundingBox m_73601_() {
        return box;
    }
}
