// Stand-in for the game's sound events: named constants.
package net.minecraft.sounds;

public class SoundEvents {
    public record SoundEvent(String name) {
    }

    public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
}
