/*
 * Tests how the advancements screens open in a world where the host has just earned one
 * advancement and a toast for it is showing. Holding the inventory key, from a pad or the
 * keyboard, for ten ticks opens the Legacy advancements screen with the toast's advancement
 * selected, while a short hold opens the inventory instead. The advancements key opens the Legacy
 * screen or the game's own depending on an option. Setup records the earned progress on both
 * server and client, and teardown releases the key and clears toasts before leaving the world.
 */
package wily.legacy.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.FrameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.gui.toasts.AdvancementToast;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.lwjgl.input.Keyboard;

import wily.legacy.TestGame;
import wily.legacy.client.LegacyOptions;
import wily.legacy.client.LegacyToasts;
import wily.legacy.client.control.ControllerInputTest;
import wily.legacy.client.gui.LegacyListButton;
import wily.legacy.mixin.client.ClientAdvancementManagerAccessor;

/**
 * The server has two advancements with a display: "Held", which the player has just
 * earned (so the client knows it too), and "Secret", which only the server's list names.
 */
class LegacyAdvancementsScreenTest {
    private Minecraft mc;
    private Advancement held;

    /** What AdvancementToastMixin adds to the game's toast: the advancement it shows. */
    private static final class HeldToast extends AdvancementToast implements LegacyToasts.AdvancementHolder {
        /**
         * Returned to the screen through legacy$getAdvancement; the pad test expects this one to
         * be the selected entry.
         */
        private final Advancement advancement;

        private HeldToast(Advancement advancement) {
            super(advancement);
            this.advancement = advancement;
        }

        @Override
        public Advancement legacy$getAdvancement() {
            return advancement;
        }
    }

    private static Advancement advancement(String path, String title) {
        // Built with no parent, so each is a root advancement with its own title and a description
        // derived from it.
        return new Advancement(new ResourceLocation("legacy", path), null, new DisplayInfo(new ItemStack(Items.field_151045_i),
                new TextComponentString(title), new TextComponentString(title + " description"), null, FrameType.TASK, true, true, false));
    }

    @BeforeEach
    void earnAnAdvancementWithItsToast(TestInfo test) {
        IntegratedServer server = TestGame.openWorld("p6-toast-" + test.getTestMethod().orElseThrow().getName());
        mc = Minecraft.func_71410_x();
        held = advancement("test/held", "Held");
        server.func_191949_aK().add(held);
        server.func_191949_aK().add(advancement("test/secret", "Secret"));
        EntityPlayerMP host = server.func_184103_al().func_152612_a(mc.field_71439_g.func_70005_c_());
        // The same "done" criterion is completed for the host on the server and placed in the
        // client's progress map, so both sides see the held advancement as earned.
        host.func_192039_O().func_192750_a(held, "done");
        AdvancementProgress progress = new AdvancementProgress();
        progress.func_192109_a("done");
        ((ClientAdvancementManagerAccessor) mc.field_71439_g.field_71174_a.func_191982_f()).legacy$getProgress().put(held, progress);
        mc.func_193033_an().func_192988_a(new HeldToast(held));
        // A frame shows the queued toast.
        mc.func_71411_J();
    }

    @AfterEach
    void closeWorld() {
        // The key release is queued first so a keyboard press left down by a test does not carry
        // into the next one.
        Keyboard.addEvent(Keyboard.KEY_E, 'e', false);
        mc.func_147108_a(null);
        // Toasts are cleared so the held toast does not remain over the next test's world.
        mc.func_193033_an().func_191788_b();
        mc.func_71403_a(null);
    }

    @Test
    void holdingTheInventoryKeyOnTheToastOpensTheAdvancement() throws Exception {
        // The pad presses the key between ticks: the frame it goes down in, then the ticks it is held.
        ControllerInputTest.FakeJamepad pad = new ControllerInputTest.FakeJamepad();
        Object jamepad = ControllerInputTest.plugIn(pad);
        try {
            // With the Y button down, the first frame registers the press; nine more frames must
            // leave no screen and the next must open it, pinning the hold length.
            pad.state = ControllerInputTest.pad("y", true);
            mc.func_71411_J();
            for (int tick = 1; tick < 10; tick++) {
                mc.func_71411_J();
                assertNull(mc.field_71462_r, "opened after " + tick + " ticks");
            }
            mc.func_71411_J();
            assertInstanceOf(LegacyAdvancementsScreen.class, mc.field_71462_r);
        } finally {
            // Unplugged in finally so a failed assertion still restores what plugIn returned.
            ControllerInputTest.unplug(pad, jamepad);
        }
        List<String> selected = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (GuiButton button : ScreenInput.buttons()) {
            labels.add(button.field_146126_j);
            // Selected list buttons are collected by label; exactly one, the held advancement's
            // title, must be selected.
            if (button instanceof LegacyListButton && ((LegacyListButton) button).selected) selected.add(button.field_146126_j);
        }
        assertEquals(List.of(held.func_192068_c().func_192297_a().func_150254_d()), selected);
        // The server's list (ClientAdvancementsMessage) names the one the client doesn't know.
        assertTrue(labels.contains(I18n.func_135052_a("legacy.menu.advancements.hidden")), labels.toString());
    }

    @Test
    void holdingTheInventoryKeyOnTheKeyboardOpensTheAdvancement() {
        // A keyboard press is counted in the tick it arrives in, then the key stays down.
        Keyboard.addEvent(Keyboard.KEY_E, 'e', true);
        // Nine ticks with the key down must open nothing, and the tenth opens the Legacy screen.
        for (int tick = 1; tick < 10; tick++) {
            mc.func_71407_l();
            assertNull(mc.field_71462_r, "opened after " + tick + " ticks");
        }
        mc.func_71407_l();
        assertInstanceOf(LegacyAdvancementsScreen.class, mc.field_71462_r);
    }

    @Test
    void aShortHoldOpensTheInventory() {
        Keyboard.addEvent(Keyboard.KEY_E, 'e', true);
        // Three ticks is shorter than the hold that opens the advancements, so no screen is open
        // yet.
        for (int tick = 0; tick < 3; tick++) mc.func_71407_l();
        assertNull(mc.field_71462_r);
        // The release is seen in its tick, the held press given back at the start of the next.
        Keyboard.addEvent(Keyboard.KEY_E, 'e', false);
        mc.func_71407_l();
        mc.func_71407_l();
        assertInstanceOf(GuiInventory.class, mc.field_71462_r);
    }

    @Test
    void theAdvancementsKeyOpensTheLegacyScreenWhileTheOptionIsOn() {
        // The option is saved and put back in finally so later tests see its previous value.
        boolean legacy = LegacyOptions.legacyAdvancements;
        try {
            LegacyOptions.legacyAdvancements = true;
            ScreenInput.press(Keyboard.KEY_L);
            assertInstanceOf(LegacyAdvancementsScreen.class, mc.field_71462_r);
            // The screen is cleared before the second press so it starts from no screen, as the
            // first press did.
            mc.func_147108_a(null);
            LegacyOptions.legacyAdvancements = false;
            ScreenInput.press(Keyboard.KEY_L);
            assertInstanceOf(GuiScreenAdvancements.class, mc.field_71462_r);
        } finally {
            LegacyOptions.legacyAdvancements = legacy;
        }
    }
}
