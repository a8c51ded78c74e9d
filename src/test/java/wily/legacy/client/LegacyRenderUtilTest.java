package wily.legacy.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;

import org.junit.jupiter.api.Test;

import wily.legacy.TestGame;

class LegacyRenderUtilTest {
    private static <T> T at(int windowHeight, LegacyOptions.UIMode mode, Supplier<T> read) {
        Minecraft mc = TestGame.start();
        int height = mc.field_71440_d;
        LegacyOptions.UIMode uiMode = LegacyOptions.uiMode;
        mc.field_71440_d = windowHeight;
        LegacyOptions.uiMode = mode;
        try {
            return read.get();
        } finally {
            mc.field_71440_d = height;
            LegacyOptions.uiMode = uiMode;
        }
    }

    private static int autoScale(int windowHeight, LegacyOptions.UIMode mode) {
        return at(windowHeight, mode, LegacyRenderUtil::getAutoGuiScale);
    }

    @Test
    void autoGuiScaleFollowsTheStandardHeightAndTheUiMode() {
        assertEquals(3, autoScale(1080, LegacyOptions.UIMode.AUTO));
        // The window height snaps to a multiple of 180: 1000 counts as 1080.
        assertEquals(3, autoScale(1000, LegacyOptions.UIMode.AUTO));
        // SD divides by 240 instead of 360, and 4.5 rounds up.
        assertEquals(5, autoScale(1080, LegacyOptions.UIMode.SD));
        assertEquals(1, autoScale(60, LegacyOptions.UIMode.AUTO));
        // AUTO gives FHD from 1080 up, HD above 540.
        assertEquals(LegacyOptions.UIMode.FHD, at(1440, LegacyOptions.UIMode.AUTO, LegacyOptions::getUIMode));
        assertEquals(LegacyOptions.UIMode.HD, at(720, LegacyOptions.UIMode.AUTO, LegacyOptions::getUIMode));
    }

    private static ItemStack potion(String type) {
        return PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), PotionType.func_185168_a(type));
    }

    @Test
    void potionLevelCountsAmplifierStrongAndLongPotions() {
        assertEquals(1, LegacyRenderUtil.getPotionLevel(potion("swiftness")));
        assertEquals(2, LegacyRenderUtil.getPotionLevel(potion("strong_swiftness")));
        assertEquals(3, LegacyRenderUtil.getPotionLevel(potion("long_swiftness")));
        assertEquals(0, LegacyRenderUtil.getPotionLevel(potion("water")));
        assertEquals(0, LegacyRenderUtil.getPotionLevel(new ItemStack(Items.field_151068_bn)));

        // A custom potion (no type) shows its highest amplifier plus one.
        ItemStack custom = new ItemStack(Items.field_151068_bn);
        NBTTagList effects = new NBTTagList();
        effects.func_74742_a(new PotionEffect(Potion.func_180142_b("speed"), 600, 0).func_82719_a(new NBTTagCompound()));
        effects.func_74742_a(new PotionEffect(Potion.func_180142_b("strength"), 600, 2).func_82719_a(new NBTTagCompound()));
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("CustomPotionEffects", effects);
        custom.func_77982_d(tag);
        assertEquals(3, LegacyRenderUtil.getPotionLevel(custom));
    }
}
