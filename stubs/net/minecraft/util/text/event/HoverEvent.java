// Stand-in for the game's net.minecraft.util.text.event.HoverEvent: what a component shows when hovered.
package net.minecraft.util.text.event;

import net.minecraft.util.text.ITextComponent;

/**
 * Two of these compare by identity here, while the game's HoverEvent overrides equals to compare
 * action and value.
 */
public class HoverEvent {
    private final Action action;
    private final ITextComponent value;

    public HoverEvent(Action action, ITextComponent value) {
        this.action = action;
        this.value = value;
    }

    public Action func_150701_a() {
        return action;
    }

    public ITextComponent func_150702_b() {
        return value;
    }

    public enum Action {
        SHOW_TEXT("show_text"),
        SHOW_ITEM("show_item"),
        SHOW_ENTITY("show_entity");

        private final String name;

        Action(String name) {
            this.name = name;
        }

        public String func_150685_b() {
            return name;
        }

        public static Action func_150684_a(String name) {
            for (Action action : values()) if (action.name.equals(name)) return action;
            return null;
        }
    }
}
