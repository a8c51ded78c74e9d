package wily.legacy.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.client.gui.toasts.AdvancementToast;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.multiplayer.ClientAdvancementManager;
import net.minecraft.client.settings.KeyBinding;

import wily.legacy.client.screen.LegacyAdvancementsScreen;
import wily.legacy.client.ui.UIText;

/** Shared presentation for Legacy advancement toasts. */
public final class LegacyToasts {
    /** Checks with the inventory key held before the advancement opens. */
    private static final int HOLD_TICKS = 10;
    /**
     * Found lazily by scanning GuiToast's declared fields. If several are arrays, the last one
     * wins.
     */
    private static Field visibleField;

    private LegacyToasts() {
    }

    public static int getWidth(IToast toast) {
        // Toasts that aren't Sized use 160x32.
        return toast instanceof Sized ? ((Sized) toast).legacy$getWidth() : 160;
    }

    public static int getHeight(IToast toast) {
        return toast instanceof Sized ? ((Sized) toast).legacy$getHeight() : 32;
    }

    public static float getY(int height, int index, float toastVisibility) {
        // Goes from -height (hidden above) at visibility 0 to 20/50 + 32 per index at 1. For
        // example, HD, height 32, index 1: -32+(50+32+32)=82.
        return -height + ((LegacyOptions.getUIMode().isSD() ? 20 : 50) + height + index * 32) * toastVisibility;
    }

    /** The "hold to view" hint text with the inventory control icon. */
    public static UIText holdToView() {
        JsonObject json = new JsonObject();
        json.addProperty("translate", "legacy.menu.advancements.toast");
        JsonArray with = new JsonArray();
        with.add("controlIcon.inventory");
        json.add("with", with);
        return UIText.of(json).withIconSize(LegacyOptions.getUIMode().isSD() ? 10 : 15);
    }

    /** Nothing is shown next to a visible advancement toast, and an advancement toast waits until no other toast is visible. */
    public static boolean shouldWait(GuiToast gui, IToast next) {
        // If the field can't be found or read, toasts never wait.
        Object[] visible = getVisible(gui);
        if (visible == null) return false;
        boolean active = false;
        // Null slots are empty; filled slots must implement Instance.
        for (Object instance : visible)
            if (instance == null) continue;
            else if (((Instance) instance).legacy$getToast() instanceof AdvancementToast) return true;
            else active = true;
        // Ordinary toasts may still show next to each other.
        return active && next instanceof AdvancementToast;
    }

    private static Object[] getVisible(GuiToast gui) {
        try {
            if (visibleField == null) for (Field f : GuiToast.class.getDeclaredFields())
                if (f.getType().isArray()) {
                    (visibleField = f).setAccessible(true);
                }
            return visibleField == null ? null : (Object[]) visibleField.get(gui);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /** The held inventory key doubles as an open button for a shown advancement toast. */
    public static boolean consumeInventoryKey(Minecraft minecraft, KeyBinding key) {
        boolean clicked = key.func_151468_f();
        AdvancementToast toast = minecraft.func_193033_an().func_192990_a(AdvancementToast.class, IToast.field_193655_b);
        // With no advancement toast the key acts normally, except that a hold in progress counts
        // as one press when the key is released; it is kept until then.
        if (toast == null) {
            boolean released = inventoryHeld && !key.func_151470_d();
            inventoryHold = 0;
            inventoryHeld &= key.func_151470_d();
            return released || clicked;
        }
        // A hold begins only on a fresh click and continues while the key stays down. The press is
        // withheld, and after 10 ticks the advancement opens instead.
        if (key.func_151470_d() && (clicked || inventoryHeld)) {
            inventoryHeld = true;
            if (++inventoryHold >= HOLD_TICKS) {
                inventoryHold = 0;
                inventoryHeld = false;
                openAdvancement(minecraft, ((AdvancementHolder) toast).legacy$getAdvancement());
            }
            return false;
        }
        if (inventoryHeld) { // released before the hold completed: counts as a normal press
            inventoryHold = 0;
            inventoryHeld = false;
            return true;
        }
        return clicked;
    }

    private static int inventoryHold;
    private static boolean inventoryHeld;

    private static void openAdvancement(Minecraft minecraft, Advancement advancement) {
        minecraft.func_193033_an().func_191788_b();
        if (LegacyOptions.legacyAdvancements) {
            minecraft.func_147108_a(new LegacyAdvancementsScreen(null, advancement.func_192067_g()));
            return;
        }
        // The vanilla screen receives the topmost advancement in the func_192070_b chain, not the
        // advancement itself.
        Advancement tabRoot = advancement;
        while (tabRoot.func_192070_b() != null) tabRoot = tabRoot.func_192070_b();
        ClientAdvancementManager manager = minecraft.field_71439_g.field_71174_a.func_191982_f();
        manager.func_194230_a(tabRoot, true);
        minecraft.func_147108_a(new GuiScreenAdvancements(manager));
    }

    public interface Sized {
        int legacy$getWidth();

        int legacy$getHeight();
    }

    public interface Instance {
        IToast legacy$getToast();
    }

    public interface AdvancementHolder {
        Advancement legacy$getAdvancement();
    }
}
