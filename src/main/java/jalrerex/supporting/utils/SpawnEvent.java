/*
 * Forge-bus handlers for spawn placement and travel restrictions. On login with a zero stat count,
 * and on respawn when m_8961_ is null, the player is passed to SpawnHandler.handleSpawn. A
 * dimension change is first checked against the permit advancement, then against the per-dimension
 * condition lists in Configuration, and a failed check cancels the event. On every living tick, a
 * server player near a listed structure is checked the same way and, on failure, sent away from
 * it. Both lists use one string format parsed inline in each handler, while hasAdvancement,
 * hasItemInInventory, isNearStructure and teleportPlayerAwayFromStructure come from the
 * superclass.
 */
package jalrerex.supporting.utils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import jalrerex.Main;
import jalrerex.supporting.Configuration;
import jalrerex.supporting.utils.handler.RestrictionHandler;
import jalrerex.supporting.utils.handler.SpawnHandler;

/**
 * The annotation registers these static handlers on the Forge bus, with no instance needed.
 */
@Mod.EventBusSubscriber(modid = Main.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpawnEvent extends RestrictionHandler {

    @SubscribeEvent
    public static void onPlayerFirstJoin(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() != null) {
            ServerPlayer player = (ServerPlayer) e.getEntity();
            if (player != null) {
                // A stat counter is read for the player, and a value of 0 is treated as the first
                // join.
                int statCounter = player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12989_));
                if (statCounter == 0) {
                    SpawnHandler.handleSpawn(player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() != null) {
            ServerPlayer player = (ServerPlayer) e.getEntity();
            if (player != null) {
                // handleSpawn runs only when m_8961_ returns null.
                if (player.m_8961_() == null) {
                    SpawnHandler.handleSpawn(player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTravelToDimension(EntityTravelToDimensionEvent e) {
        if (e.getEntity() instanceof ServerPlayer player) {
            // Проверяем возможность выхода из текущего измерения
            if (Configuration.difficultEscapeEntry.get()) {
                // With the escape rule on, every dimension change needs the selectResolution
                // advancement. A failure cancels the move and returns before the dimension list is
                // read.
                if (!hasAdvancement(player, Configuration.selectResolution.get())) {
                    e.setCanceled(true);
                    player.m_5661_(Component.m_237115_("travel_permit.description"), true);
                    return;
                }
            }

            // Проверяем ограничения для целевого измерения
            if (Configuration.canCustomResolution.get()) {
                ResourceLocation targetDimension = e.getDimension().m_135782_();

                for (String entry : Configuration.dimensionListEntry.get()) {
                    try {
                        // For the entry "{minecraft:the_nether, [a:b/c, tag:help], mymod:key}",
                        // stripping braces and splitting at the first comma gives the dimensionId
                        // "minecraft:the_nether" and the rest "[a:b/c, tag:help], mymod:key".
                        String cleanEntry = entry.replace("{", "").replace("}", "").trim();
                        int firstComma = cleanEntry.indexOf(',');
                        // Entries with no comma are skipped, including the default empty string.
                        if (firstComma == -1) continue;

                        String dimensionId = cleanEntry.substring(0, firstComma).trim();
                        String rest = cleanEntry.substring(firstComma + 1).trim();

                        // An id with characters ResourceLocation rejects throws, and the catch
                        // below logs that entry and moves on to the next one.
                        ResourceLocation dimension = new ResourceLocation(dimensionId);

                        // Если это наше измерение - проверяем условия
                        if (targetDimension.equals(dimension)) {
                            // Ищем начало списка условий
                            int bracketOpen = rest.indexOf('[');
                            // Only the first '[' and first ']' are used, so conditions cannot
                            // contain brackets; the example yields restrictionsStr "a:b/c,
                            // tag:help".
                            int bracketClose = rest.indexOf(']');

                            // Если не нашли квадратные скобки - пропускаем
                            if (bracketOpen == -1 || bracketClose == -1) continue;

                            // Извлекаем список условий
                            String restrictionsStr = rest.substring(bracketOpen + 1, bracketClose).trim();
                            // Splitting on a comma plus optional spaces gives ["a:b/c",
                            // "tag:help"]. An empty list "[]" yields one empty string, which falls
                            // through to the advancement branch.
                            String[] restrictions = restrictionsStr.split(",\\s*");

                            boolean allConditionsMet = true;

                            // Проверяем все условия
                            for (String restriction : restrictions) {
                                restriction = restriction.trim();
                                // The prefix picks the kind of check: "tag:" looks in the entity's
                                // tags, "item:" checks the inventory, and anything else is an
                                // advancement id. All conditions must hold, so the first failure
                                // ends the loop.
                                if (restriction.startsWith("tag:")) {
                                    String tag = restriction.substring(4);
                                    if (!player.m_19880_().contains(tag)) {
                                        allConditionsMet = false;
                                        break;
                                    }
                                } else if (restriction.startsWith("item:")) {
                                    String itemId = restriction.substring(5);
                                    // "item:minecraft:diamond" becomes "minecraft:diamond", and a
                                    // null from the registry counts as a failed condition.
                                    Item requiredItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
                                    if (requiredItem == null || !hasItemInInventory(player, requiredItem)) {
                                        allConditionsMet = false;
                                        break;
                                    }
                                } else {
                                    if (!hasAdvancement(player, restriction)) {
                                        allConditionsMet = false;
                                        break;
                                    }
                                }
                            }

                            if (!allConditionsMet) {
                                e.setCanceled(true);
                                // Text after the first ']', minus a leading comma, becomes the
                                // translation key, so the example gives "mymod:key"; when nothing
                                // follows, the default key is used.
                                String afterBrackets = rest.substring(bracketClose + 1).trim();
                                String message = afterBrackets.startsWith(",") ?
                                        afterBrackets.substring(1).trim() : afterBrackets;
                                if (message.isEmpty()) message = "travel_permit.description";

                                player.m_5661_(Component.m_237115_(message), true);
                                // The loop stops at the first matching entry that fails. A
                                // matching entry that passes does not stop it, so a later entry
                                // for the same dimension can still cancel the move.
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        // A failure in one entry is logged and skipped without cancelling the
                        // travel.
                        Main.LOGGER.error("Error processing dimension restriction: " + entry, ex);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTravelInDungeons(LivingEvent.LivingTickEvent e) {
        // Runs on every living tick for every server player, re-parsing the whole dungeon list and
        // calling isNearStructure for each entry every time.
        if (e.getEntity() instanceof ServerPlayer player) {
            for (String entry : Configuration.dungeonsListEntry.get()) {
                try {
                    String cleanEntry = entry.replace("{", "").replace("}", "").trim();
                    int firstComma = cleanEntry.indexOf(',');
                    // Entries with no comma are skipped, including the default empty string.
                    if (firstComma == -1) continue;

                    String dungeonName = cleanEntry.substring(0, firstComma).trim();
                    String rest = cleanEntry.substring(firstComma + 1).trim();

                    // The structure name, such as "minecraft:end_city", is passed as raw text, and
                    // only a near result leads to the conditions being checked.
                    StructureInfo structureInfo = isNearStructure(player, dungeonName);
                    if (structureInfo.isNear()) {
                        // Ищем начало списка условий
                        int bracketOpen = rest.indexOf('[');
                        int bracketClose = rest.indexOf(']');

                        // Если не нашли квадратные скобки - пропускаем это подземелье
                        if (bracketOpen == -1 || bracketClose == -1) continue;

                        // Извлекаем список условий
                        String restrictionsStr = rest.substring(bracketOpen + 1, bracketClose).trim();
                        // Splits the conditions as in the dimension handler; an empty "[]" yields
                        // one empty string, which is checked as an advancement id.
                        String[] restrictions = restrictionsStr.split(",\\s*");

                        boolean allConditionsMet = true;

                        // Проверяем все условия
                        for (String restriction : restrictions) {
                            restriction = restriction.trim();
                            if (restriction.startsWith("tag:")) {
                                // Это тег (например, "tag:help")
                                String tag = restriction.substring(4);
                                if (!player.m_19880_().contains(tag)) {
                                    allConditionsMet = false;
                                    break;
                                }
                            } else if (restriction.startsWith("item:")) {
                                // Это предмет в инвентаре (например, "item:minecraft:diamond")
                                String itemId = restriction.substring(5);
                                Item requiredItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
                                if (requiredItem == null || !hasItemInInventory(player, requiredItem)) {
                                    allConditionsMet = false;
                                    break;
                                }
                            } else {
                                // Это достижение (например, "minecraft:story/enter_the_nether")
                                if (!hasAdvancement(player, restriction)) {
                                    allConditionsMet = false;
                                    break;
                                }
                            }
                        }

                        // Если условия не выполнены - применяем ограничения
                        if (!allConditionsMet) {
                            // The message, sound and particles below read the player's coordinates
                            // after this call. There is no break, so several failing structures in
                            // one tick each trigger all of these effects.
                            teleportPlayerAwayFromStructure(player, dungeonName);
                            String afterBrackets = rest.substring(bracketClose + 1).trim();
                            String message = afterBrackets.startsWith(",") ?
                                    afterBrackets.substring(1).trim() : afterBrackets;
                            // The fallback key differs from the one used for dimension travel.
                            if (message.isEmpty()) message = "permission_enter.description";

                            player.m_5661_(Component.m_237115_(message), true);
                            player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
                            // The particles are placed at the player's y plus 1.
                            player.m_284548_().m_8767_(ParticleTypes.f_123771_,
                                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                                26, 0.5, 0.5, 0.5, 0.1);
                        }
                    }
                } catch (Exception ex) {
                    // A failure in one entry is logged and the remaining dungeon entries are still
                    // checked this tick.
                    Main.LOGGER.error("Error parsing dungeon restriction: " + entry, ex);
                }
            }
        }
    }
}
