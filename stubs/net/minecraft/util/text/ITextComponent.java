// Stand-in for the game's net.minecraft.util.text.ITextComponent: chat text with a style and siblings; iterates itself then its siblings.
package net.minecraft.util.text;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.text.event.HoverEvent;

public interface ITextComponent extends Iterable<ITextComponent> {
    ITextComponent func_150255_a(Style style);

    Style func_150256_b();

    ITextComponent func_150258_a(String text);

    ITextComponent func_150257_a(ITextComponent component);

    /** This component's own text, without siblings. */
    String func_150261_e();

    /** The text of this component and all siblings, without formatting codes. */
    String func_150260_c();

    /** The text of this component and all siblings, each part prefixed by its style's codes. */
    String func_150254_d();

    List<ITextComponent> func_150253_a();

    ITextComponent func_150259_f();

    /** Reads components from the game's JSON form: a string, an array, or an object with text/translate, with, extra, color and hoverEvent. */
    class Serializer {
        public static ITextComponent func_150699_a(String json) {
            return json == null ? null : read(new JsonParser().parse(json));
        }

        private static ITextComponent read(JsonElement element) {
            if (element == null || element.isJsonNull()) return null;
            if (element.isJsonPrimitive()) return new TextComponentString(element.getAsString());
            if (element.isJsonArray()) {
                ITextComponent result = null;
                for (JsonElement part : element.getAsJsonArray()) {
                    ITextComponent component = read(part);
                    if (result == null) result = component;
                    else if (component != null) result.func_150257_a(component);
                }
                return result;
            }
            JsonObject object = element.getAsJsonObject();
            ITextComponent component;
            if (object.has("text")) {
                component = new TextComponentString(object.get("text").getAsString());
            } else if (object.has("translate")) {
                String key = object.get("translate").getAsString();
                if (object.has("with")) {
                    JsonArray with = object.getAsJsonArray("with");
                    Object[] args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        ITextComponent arg = read(with.get(i));
                        // Unwrapped to plain text whenever it has no siblings; the game also
                        // requires an empty style, so a styled argument stays a component there.
                        args[i] = arg instanceof TextComponentString && arg.func_150253_a().isEmpty() ? ((TextComponentString) arg).func_150265_g() : arg;
                    }
                    component = new TextComponentTranslation(key, args);
                } else {
                    component = new TextComponentTranslation(key);
                }
            } else {
                // Score, selector and keybind objects throw here; the game reads each as its own
                // component.
                throw new com.google.gson.JsonParseException("Don't know how to turn " + element + " into a Component");
            }
            if (object.has("extra")) {
                for (JsonElement extra : object.getAsJsonArray("extra")) component.func_150257_a(read(extra));
            }
            Style style = component.func_150256_b();
            if (object.has("color")) style.func_150238_a(TextFormatting.func_96300_b(object.get("color").getAsString()));
            if (object.has("bold")) style.func_150227_a(object.get("bold").getAsBoolean());
            if (object.has("italic")) style.func_150217_b(object.get("italic").getAsBoolean());
            if (object.has("hoverEvent")) {
                JsonObject hover = object.getAsJsonObject("hoverEvent");
                HoverEvent.Action action = HoverEvent.Action.func_150684_a(hover.get("action").getAsString());
                ITextComponent value = read(hover.get("value"));
                if (action != null && value != null) style.func_150209_a(new HoverEvent(action, value));
            }
            return component;
        }
    }
}
