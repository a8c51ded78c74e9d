/*
 * Runs single frames in a world with a Frame listener registered on the Forge event bus for that
 * frame only, and checks how the display options shape what is drawn. The checks cover hudAlpha
 * during the chat element and its reset to 1 afterwards, which overlay elements finish, whether
 * the hand render is cancelled, the animated character timer while sprinting, and the chat
 * position moved by the HUD offset. The field initialisers capture each option before a test, and
 * restore puts them back along with the sprint flag.
 */
package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import wily.legacy.TestGame;

class LegacyClientEventsHudTest {
    /** What one frame drew: the chat and the whole HUD if they finished, hudAlpha and the place of the chat, whether the hand was hidden. */
    public static class Frame {
        final List<RenderGameOverlayEvent.ElementType> drawn = new ArrayList<>();
        float alphaInHud = Float.NaN;
        int chatY;
        boolean handHidden;

        /**
         * LOWEST priority runs after the other chat listeners, so the recorded alpha and posY are
         * the values they leave.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void onChat(RenderGameOverlayEvent.Chat event) {
            alphaInHud = LegacyClientEvents.hudAlpha;
            chatY = event.posY;
        }

        /**
         * Only CHAT and ALL are recorded; a Post for an element counts as that element having
         * finished, so a hidden element leaves no entry.
         */
        @SubscribeEvent
        public void onPost(RenderGameOverlayEvent.Post event) {
            if (event.getType() == RenderGameOverlayEvent.ElementType.CHAT || event.getType() == RenderGameOverlayEvent.ElementType.ALL) drawn.add(event.getType());
        }

        /**
         * Without receiveCanceled this listener would not see an event another listener cancelled;
         * at LOWEST, the flag reflects every earlier listener.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
        public void onHand(RenderHandEvent event) {
            handHidden = event.isCanceled();
        }
    }

    private final Minecraft mc = TestGame.start();
    private final boolean displayHUD = LegacyOptions.displayHUD;
    private final boolean displayHand = LegacyOptions.displayHand;
    private final boolean displayGameMessages = LegacyOptions.displayGameMessages;
    private final float hudOpacity = LegacyOptions.hudOpacity;
    private final boolean animatedCharacter = LegacyOptions.animatedCharacter;
    private final int hudScale = LegacyOptions.hudScale;
    private final float hudDistance = LegacyOptions.hudDistance;

    @BeforeEach
    void inGame() {
        TestGame.openWorld("p8-hud");
    }

    @AfterEach
    void restore() {
        LegacyOptions.displayHUD = displayHUD;
        LegacyOptions.displayHand = displayHand;
        LegacyOptions.displayGameMessages = displayGameMessages;
        LegacyOptions.hudOpacity = hudOpacity;
        LegacyOptions.animatedCharacter = animatedCharacter;
        LegacyOptions.hudScale = hudScale;
        LegacyOptions.hudDistance = hudDistance;
        mc.field_71439_g.func_70031_b(false);
    }

    private Frame frame() {
        Frame frame = new Frame();
        MinecraftForge.EVENT_BUS.register(frame);
        // Unregistered in finally, so a frame that throws does not leave this listener recording
        // later frames.
        try {
            mc.func_71411_J();
        } finally {
            MinecraftForge.EVENT_BUS.unregister(frame);
        }
        return frame;
    }

    @Test
    void hudAlphaIsTheOpacityWhileTheHudDrawsAndOneAfter() {
        LegacyOptions.hudOpacity = 0.4F;
        Frame frame = frame();
        assertEquals(0.4F, frame.alphaInHud);
        assertEquals(List.of(RenderGameOverlayEvent.ElementType.CHAT, RenderGameOverlayEvent.ElementType.ALL), frame.drawn);
        assertFalse(frame.handHidden);
        assertEquals(1.0F, LegacyClientEvents.hudAlpha);
    }

    @Test
    void theDisplayOptionsHideTheHudTheChatAndTheHand() {
        LegacyOptions.hudOpacity = 0.4F;
        LegacyOptions.displayHUD = false;
        Frame frame = frame();
        assertTrue(frame.drawn.isEmpty());
        assertEquals(1.0F, LegacyClientEvents.hudAlpha);

        // Turning game messages off hides only the chat, so ALL alone is recorded, and turning the
        // hand off cancels the RenderHandEvent.
        LegacyOptions.displayHUD = true;
        LegacyOptions.displayGameMessages = false;
        LegacyOptions.displayHand = false;
        frame = frame();
        assertEquals(List.of(RenderGameOverlayEvent.ElementType.ALL), frame.drawn);
        assertTrue(frame.handHidden);
    }

    @Test
    void theAnimatedCharacterShowsWhileThePlayerSprints() {
        LegacyOptions.animatedCharacter = true;
        // time starts at 0, so a frame without sprinting must leave it at 0; a sprinting frame
        // must set it to at least the clock read just before, with remainingTime at 450.
        AnimatedCharacterRenderer.time = 0;
        frame();
        assertEquals(0, AnimatedCharacterRenderer.time);
        mc.field_71439_g.func_70031_b(true);
        long before = Minecraft.func_71386_F();
        frame();
        assertTrue(AnimatedCharacterRenderer.time >= before);
        assertEquals(450, AnimatedCharacterRenderer.remainingTime);
    }

    @Test
    void hudSizeAndDistanceMoveTheChatByTheirOffsetAndTheFrameIsPoppedBack() {
        int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
        // The expected chat y is the scaled height less 48, plus the rounded getHUDOffset for the
        // current scale and distance, checked at two settings. The modelview stack depth must
        // match before and after, so the frame pops every matrix it pushes.
        int chatY = new ScaledResolution(mc).func_78328_b() - 48;
        LegacyOptions.hudScale = 3;
        LegacyOptions.hudDistance = 1f;
        assertEquals(chatY + Math.round(LegacyOptions.getHUDOffset()), frame().chatY);
        LegacyOptions.hudScale = 1;
        LegacyOptions.hudDistance = 0.5f;
        assertEquals(chatY + Math.round(LegacyOptions.getHUDOffset()), frame().chatY);
        assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
    }
}
