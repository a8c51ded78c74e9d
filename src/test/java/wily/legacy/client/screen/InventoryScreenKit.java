package wily.legacy.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Helpers for the tests of screens over the player's inventory in a world (crafting, trading). */
final class InventoryScreenKit {
    private InventoryScreenKit() {
    }

    static InventoryPlayer inventory() {
        return Minecraft.func_71410_x().field_71439_g.field_71071_by;
    }

    /** How many of the item the 36 main slots hold. */
    static int count(Item item) {
        int count = 0;
        for (int i = 0; i < 36; i++) if (inventory().func_70301_a(i).func_77973_b() == item) count += inventory().func_70301_a(i).func_190916_E();
        return count;
    }

    /**
     * In the place of the game's controller: records the window clicks the screen makes, as
     * slot:button:type, still applied as the game's controller applies them.
     */
    static final class RecordingController extends PlayerControllerMP {
        final List<String> clicks = new ArrayList<>();
        private final PlayerControllerMP saved;

        private RecordingController(Minecraft mc) {
            super(mc, mc.field_71439_g.field_71174_a);
            saved = mc.field_71442_b;
        }

        static RecordingController install() {
            Minecraft mc = Minecraft.func_71410_x();
            RecordingController controller = new RecordingController(mc);
            mc.field_71442_b = controller;
            return controller;
        }

        @Override
        public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
            clicks.add(slotId + ":" + mouseButton + ":" + type);
            return super.func_187098_a(windowId, slotId, mouseButton, type, player);
        }

        /** Closes the screen, puts the game's controller back and leaves the world. */
        void closeWorld() {
            Minecraft mc = Minecraft.func_71410_x();
            mc.func_147108_a(null);
            mc.field_71442_b = saved;
            mc.func_71403_a(null);
        }
    }
}
