// Stand-in for the game's net.minecraft.util.text.TextComponentTranslation: a translation key with arguments; its text stays plain (the key, then the arguments).
package net.minecraft.util.text;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String key, Object... formatArgs) {
        this.key = key;
        this.formatArgs = formatArgs;
    }

    public String func_150268_i() {
        return key;
    }

    public Object[] func_150271_j() {
        return formatArgs;
    }

    /** Translation is client-side; here the text is the key followed by the arguments, space separated. */
    @Override
    public String func_150261_e() {
        StringBuilder builder = new StringBuilder(key);
        for (Object arg : formatArgs) {
            builder.append(' ').append(arg instanceof ITextComponent ? ((ITextComponent) arg).func_150260_c() : String.valueOf(arg));
        }
        return builder.toString();
    }

    @Override
    public ITextComponent func_150259_f() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = formatArgs[i] instanceof ITextComponent ? ((ITextComponent) formatArgs[i]).func_150259_f() : formatArgs[i];
        }
        return copyRest(new TextComponentTranslation(key, args));
    }
}
