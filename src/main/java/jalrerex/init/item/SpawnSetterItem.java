/*
 * An item that sets or clears a fixed spawn point. Using it on a block stores a position derived
 * from that block as the world spawn, writes its coordinates and dimension into Configuration, and
 * turns useCoordinatesEntry on. When m_6144_ is true for the player, it instead switches custom
 * coordinates off and puts the dimension back to the overworld. Work happens only when
 * level.m_5776_() is false, and each path messages the player with a translation key.
 */
package jalrerex.init.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import jalrerex.supporting.Configuration;

public class SpawnSetterItem extends Item {
  /**
   * The constructor takes no arguments, so it fits the supplier that InitItem passes as
   * SpawnSetterItem::new.
   */
  public SpawnSetterItem() {
    super(new Properties()
        .m_41487_(1)
        .m_41497_(Rarity.EPIC)
        .m_41486_());
  }

  @Override
  public void m_7373_(ItemStack pStack, @Nullable Level pLevel,
                      List<Component> pTooltip, TooltipFlag pIsAdvanced) {
    // Adds one translated line whatever the level or flag, so a null pLevel does not matter here.
    pTooltip.add(Component.m_237115_("item.jalrerex.spawn_setter.description"));
  }

  @Override
  public InteractionResult m_6225_(UseOnContext pContext) {
    Level level = pContext.m_43725_();
    Player player = pContext.m_43723_();

    // Uses with no player, or with m_5776_ true, stop here with PASS, so the ServerLevel casts
    // below only run past this check.
    if (level.m_5776_() || player == null) {
      return InteractionResult.PASS;
    }

    if (player.m_6144_()) {
      if (player instanceof ServerPlayer serverPlayer) {
        // This call happens in both branches before the spawn changes, but only for ServerPlayer
        // instances; for any other Player the spawn change still runs.
        serverPlayer.m_9158_(null, null, 0, false, false);
      }
      resetSpawnPoint((ServerLevel) level, player);
      return InteractionResult.SUCCESS;
    } else {
      if (player instanceof ServerPlayer serverPlayer) {
        serverPlayer.m_9158_(null, null, 0, false, false);
      }
      // The stored position is the one m_7494_ returns for the clicked position, not the clicked
      // block itself.
      BlockPos pos = pContext.m_8083_().m_7494_();
      setSpawnPoint((ServerLevel) level, pos, player);
      return InteractionResult.SUCCESS;
    }
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
    // Use without a target block only acts when m_5776_ is false and m_6144_ is true for a
    // ServerPlayer; every other case falls through to Item's default.
    if (!pLevel.m_5776_() && pPlayer.m_6144_()) {
      if (pPlayer instanceof ServerPlayer serverPlayer) {
        resetSpawnPoint((ServerLevel) pLevel, serverPlayer);
        // The held stack is returned unchanged in the result holder.
        return InteractionResultHolder.m_19090_(pPlayer.m_21120_(pHand));
      }
    }
    return super.m_7203_(pLevel, pPlayer, pHand);
  }

  private void setSpawnPoint(ServerLevel level, BlockPos pos, Player player) {
    level.m_8733_(pos, 0);

    // Обновляем конфигурацию
    Configuration.useCoordinatesEntry.set(true);
    // Integer block coordinates are widened to doubles. For example, block (10, 65, -3) is stored
    // as 10.0, 65.0 and -3.0, all inside the full-range bounds these entries were defined with.
    Configuration.xEntry.set((double) pos.m_123341_());
    Configuration.yEntry.set((double) pos.m_123342_());
    Configuration.zEntry.set((double) pos.m_123343_());
    // The dimension is stored as the namespace:path text of the level's key location, the same
    // form as selectDimEntry's default "minecraft:overworld".
    Configuration.selectDimEntry.set(level.m_46472_().m_135782_().toString());

    // x, y, z and the dimension location are passed as format arguments to the translation key.
    player.m_213846_(Component.m_237110_(
        "item.jalrerex.spawn_setter.set",
        pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
        level.m_46472_().m_135782_()
    ));
  }

  /**
   * Turns off custom coordinates and puts the world spawn back at the world origin with angle 0.
   */
  private void resetSpawnPoint(ServerLevel level, Player player) {
    Configuration.useCoordinatesEntry.set(false);
    // x, y and z keep their last values; only the flag and the dimension string are changed.
    Configuration.selectDimEntry.set("minecraft:overworld");
    // The reset position is a fixed BlockPos constant, not anything read from the config.
    level.m_8733_(BlockPos.f_121853_, 0);

    player.m_213846_(Component.m_237115_(
        "item.jalrerex.spawn_setter.reset"
    ));
  }
}
