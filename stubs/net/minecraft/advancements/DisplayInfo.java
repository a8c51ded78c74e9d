// Stand-in for the game's net.minecraft.advancements.DisplayInfo: how an advancement is shown: title, description, icon, frame.
package net.minecraft.advancements;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class DisplayInfo {
    private final ITextComponent title;
    private final ITextComponent description;
    private final ItemStack icon;
    private final FrameType frame;

    /**
     * Background, showToast, announceToChat and hidden are dropped here, while the game's
     * DisplayInfo keeps each and has getters for them.
     */
    public DisplayInfo(ItemStack icon, ITextComponent title, ITextComponent description, ResourceLocation background, FrameType frame,
                       boolean showToast, boolean announceToChat, boolean hidden) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.frame = frame;
    }

    public ITextComponent func_192297_a() {
        return title;
    }

    public ITextComponent func_193222_b() {
        return description;
    }

    public ItemStack func_192298_b() {
        return icon;
    }

    public FrameType func_192291_d() {
        return frame;
    }
}
