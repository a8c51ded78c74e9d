package wily.legacy.client.gui;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

import wily.legacy.client.LegacyRenderUtil;

/**
 * Check box with a label on its right. The tick is read from {@code checked} every frame, and a
 * click runs {@code toggle} only while the widget is enabled.
 */
public class TickBox extends LegacyWidget {
    private static final ResourceLocation TICKBOX = new ResourceLocation("legacy", "textures/gui/widget/tickbox.png");
    private static final ResourceLocation TICKBOX_HOVERED = new ResourceLocation("legacy", "textures/gui/widget/tickbox_hovered.png");
    private static final ResourceLocation TICK = new ResourceLocation("legacy", "textures/gui/widget/tick.png");
    /** The box is drawn 12x12 from the three textures above. */
    private static final int BOX_SIZE = 12;
    private final BooleanSupplier checked;
    private final Runnable toggle;
    /** Kept here too, so a click tests the condition even before the first draw. */
    private BooleanSupplier enabled = () -> true;

    public TickBox(String label, BooleanSupplier checked, Runnable toggle) {
        super(BOX_SIZE, label);
        this.checked = checked;
        this.toggle = toggle;
    }

    /** A tick box over a boolean game option: one cycle step flips it. */
    public static TickBox of(GameSettings settings, GameSettings.Options option) {
        return new TickBox(I18n.func_135052_a(option.func_74378_d()), () -> settings.func_74308_b(option), () -> settings.func_74306_a(option, 1));
    }

    @Override
    public TickBox enabledWhen(BooleanSupplier condition) {
        this.enabled = condition;
        super.enabledWhen(condition);
        return this;
    }

    @Override
    public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float delta) {
        if (!field_146125_m) return;
        updateHovered(mouseX, mouseY);
        LegacyRenderUtil.blit(field_146123_n ? TICKBOX_HOVERED : TICKBOX, field_146128_h, field_146129_i + (field_146121_g - BOX_SIZE) / 2, BOX_SIZE, BOX_SIZE);
        if (checked.getAsBoolean()) LegacyRenderUtil.blit(TICK, field_146128_h, field_146129_i + (field_146121_g - BOX_SIZE) / 2, BOX_SIZE, BOX_SIZE);
        minecraft.field_71466_p.func_78276_b(field_146126_j, field_146128_h + BOX_SIZE + 4, field_146129_i + (field_146121_g - 8) / 2, field_146123_n ? 0xFFFFFF : field_146124_l ? LegacyRenderUtil.GRAY_TEXT : 0x8A8A8A);
    }

    @Override
    public boolean func_146116_c(Minecraft minecraft, int mouseX, int mouseY) {
        field_146124_l = enabled.getAsBoolean();
        if (!super.func_146116_c(minecraft, mouseX, mouseY)) return false;
        toggle.run();
        return true;
    }
}
