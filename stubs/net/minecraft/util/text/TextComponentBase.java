// Stand-in for the game's net.minecraft.util.text.TextComponentBase: the style and sibling handling shared by components.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected List<ITextComponent> field_150264_a = new ArrayList<>();
    private Style style;

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        component.func_150256_b().func_150221_a(func_150256_b());
        field_150264_a.add(component);
        return this;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return field_150264_a;
    }

    @Override
    public ITextComponent func_150258_a(String text) {
        return func_150257_a(new TextComponentString(text));
    }

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        for (ITextComponent sibling : field_150264_a) sibling.func_150256_b().func_150221_a(func_150256_b());
        return this;
    }

    @Override
    public Style func_150256_b() {
        if (style == null) {
            style = new Style();
            for (ITextComponent sibling : field_150264_a) sibling.func_150256_b().func_150221_a(style);
        }
        return style;
    }

    @Override
    public Iterator<ITextComponent> iterator() {
        List<ITextComponent> all = new ArrayList<>();
        all.add(this);
        // Siblings are yielded as the objects themselves, so changes made through the iterator
        // reach them; Minecraft's iterator yields deep copies with the inherited style resolved.
        for (ITextComponent sibling : field_150264_a) sibling.forEach(all::add);
        return all.iterator();
    }

    @Override
    public final String func_150260_c() {
        StringBuilder builder = new StringBuilder();
        for (ITextComponent component : this) builder.append(component.func_150261_e());
        return builder.toString();
    }

    @Override
    public final String func_150254_d() {
        StringBuilder builder = new StringBuilder();
        for (ITextComponent component : this) {
            String text = component.func_150261_e();
            if (!text.isEmpty()) builder.append(component.func_150256_b().func_150218_j()).append(text).append(TextFormatting.RESET);
        }
        return builder.toString();
    }

    /** Copies this component's style and siblings onto the given copy. */
    protected ITextComponent copyRest(ITextComponent copy) {
        copy.func_150255_a(func_150256_b().func_150232_l());
        for (ITextComponent sibling : field_150264_a) copy.func_150257_a(sibling.func_150259_f());
        return copy;
    }

    @Override
    public String toString() {
        // Gives the class name and the joined text only; Minecraft's toString lists the text,
        // siblings and style.
        return getClass().getSimpleName() + "{text='" + func_150260_c() + "'}";
    }
}
