// Stand-in for the game's particle types: named constants.
package net.minecraft.core.particles;

public class ParticleTypes {
    public record SimpleParticleType(String name) {
    }

    public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
    public static final SimpleParticleType f_123771_ = new SimpleParticleType("f_123771_");
}
