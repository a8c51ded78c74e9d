// Stand-in for the game's net.minecraft.client.multiplayer.PlayerControllerMP: the local player's game mode, container clicks (applied directly to the open container) and item use.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerEnchantment;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class PlayerControllerMP {
    private final Minecraft field_78776_a;
    private final NetHandlerPlayClient field_78774_b;
    private GameType field_78779_k = GameType.SURVIVAL;

    public PlayerControllerMP(Minecraft mc, NetHandlerPlayClient connection) {
        this.field_78776_a = mc;
        this.field_78774_b = connection;
    }

    /** setGameType: the mode's abilities go to the client player. */
    public void func_78746_a(GameType type) {
        this.field_78779_k = type;
        field_78779_k.configurePlayerCapabilities(field_78776_a.field_71439_g.field_71075_bZ);
    }

    public GameType func_178889_l() {
        return field_78779_k;
    }

    public boolean func_78758_h() {
        return field_78779_k == GameType.CREATIVE;
    }

    /** Whether the HUD's health and hunger show. */
    public boolean func_78755_b() {
        return field_78779_k == GameType.SURVIVAL || field_78779_k == GameType.ADVENTURE;
    }

    public float func_78757_d() {
        return func_78758_h() ? 5.0F : 4.5F;
    }

    /** Clicks a slot of the player's open container, if it is the window named. */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        Container container = player.field_71070_bA;
        if (container == null || container.field_75152_c != windowId) return ItemStack.field_190927_a;
        return container.func_184996_a(slotId, mouseButton, type, player);
    }

    /** Presses an enchantment button of the player's open container, if it is the window named. */
    public void func_78756_a(int windowId, int button) {
        EntityPlayer player = field_78776_a.field_71439_g;
        Container container = player == null ? null : player.field_71070_bA;
        if (container instanceof ContainerEnchantment enchantment && container.field_75152_c == windowId) enchantment.func_75140_a(player, button);
    }

    /** Creative: puts a stack into a slot of the player's own inventory container. */
    public void func_78761_a(ItemStack stack, int slotId) {
        EntityPlayer player = field_78776_a.field_71439_g;
        if (func_78758_h() && player != null && slotId >= 0 && slotId < player.field_71069_bz.field_75151_b.size())
            player.field_71069_bz.func_75139_a(slotId).func_75215_d(stack);
    }

    /** processRightClick: uses the item in that hand, as a right-click with nothing targeted does. */
    public EnumActionResult func_187101_a(EntityPlayer player, World world, EnumHand hand) {
        return player.func_184586_b(hand).func_77973_b().func_77659_a(world, player, hand).func_188397_a();
    }

    /** onStoppedUsingItem: the player stops using the active item. */
    public void func_78766_c(EntityPlayer player) {
        player.func_184602_cy();
    }

    /** Creative: drops a stack from the cursor; it leaves as an item entity. */
    public void func_78752_a(ItemStack stack) {
        EntityPlayer player = field_78776_a.field_71439_g;
        if (func_78758_h() && player != null && !stack.func_190926_b()) player.func_71019_a(stack, true);
    }
}
