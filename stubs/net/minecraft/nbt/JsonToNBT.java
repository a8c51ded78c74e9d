// Stand-in for the game's net.minecraft.nbt.JsonToNBT: parses SNBT text such as {Name:"x",Count:2b,List:[1,2]} into NBT.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JsonToNBT {
    private static final Pattern DOUBLE_NOSUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final String text;
    private int cursor;

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTTagCompound func_180713_a(String text) throws NBTException {
        JsonToNBT parser = new JsonToNBT(text);
        NBTTagCompound compound = parser.readCompound();
        parser.skipWhitespace();
        if (parser.canRead()) throw parser.error("Trailing data found");
        return compound;
    }

    private NBTException error(String message) {
        return new NBTException(message, text, cursor);
    }

    private boolean canRead() {
        return cursor < text.length();
    }

    private char peek() {
        return text.charAt(cursor);
    }

    private void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) cursor++;
    }

    private boolean isAllowedInKey(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private void expect(char expected) throws NBTException {
        skipWhitespace();
        if (!canRead() || peek() != expected) throw error("Expected '" + expected + "'");
        cursor++;
    }

    private String readKey() throws NBTException {
        skipWhitespace();
        if (!canRead()) throw error("Expected key");
        return peek() == '"' || peek() == '\'' ? readQuoted() : readUnquoted();
    }

    private String readUnquoted() {
        int start = cursor;
        while (canRead() && isAllowedInKey(peek())) cursor++;
        return text.substring(start, cursor);
    }

    private String readQuoted() throws NBTException {
        char quote = text.charAt(cursor++);
        StringBuilder builder = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = text.charAt(cursor++);
            if (escaped) {
                if (c != quote && c != '\\') throw error("Invalid escape sequence '" + c + "' in quoted string");
                builder.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return builder.toString();
            } else {
                builder.append(c);
            }
        }
        throw error("Missing termination quote");
    }

    private NBTBase readValue() throws NBTException {
        skipWhitespace();
        if (!canRead()) throw error("Expected value");
        char c = peek();
        if (c == '{') return readCompound();
        if (c == '[') return readListOrArray();
        if (c == '"' || c == '\'') return new NBTTagString(readQuoted());
        String literal = readUnquoted();
        if (literal.isEmpty()) throw error("Expected value");
        return typed(literal);
    }

    private NBTBase typed(String literal) {
        try {
            if (FLOAT.matcher(literal).matches()) return new NBTTagFloat(Float.parseFloat(literal.substring(0, literal.length() - 1)));
            if (BYTE.matcher(literal).matches()) return new NBTTagByte(Byte.parseByte(literal.substring(0, literal.length() - 1)));
            if (LONG.matcher(literal).matches()) return new NBTTagLong(Long.parseLong(literal.substring(0, literal.length() - 1)));
            if (SHORT.matcher(literal).matches()) return new NBTTagShort(Short.parseShort(literal.substring(0, literal.length() - 1)));
            if (INT.matcher(literal).matches()) return new NBTTagInt(Integer.parseInt(literal));
            if (DOUBLE.matcher(literal).matches()) return new NBTTagDouble(Double.parseDouble(literal.substring(0, literal.length() - 1)));
            if (DOUBLE_NOSUFFIX.matcher(literal).matches()) return new NBTTagDouble(Double.parseDouble(literal));
            if ("true".equalsIgnoreCase(literal)) return new NBTTagByte((byte) 1);
            if ("false".equalsIgnoreCase(literal)) return new NBTTagByte((byte) 0);
        } catch (NumberFormatException ignored) {
            // Out of range numbers stay text.
        }
        return new NBTTagString(literal);
    }

    private NBTTagCompound readCompound() throws NBTException {
        expect('{');
        NBTTagCompound compound = new NBTTagCompound();
        skipWhitespace();
        while (canRead() && peek() != '}') {
            String key = readKey();
            if (key.isEmpty()) throw error("Expected non-empty key");
            expect(':');
            compound.func_74782_a(key, readValue());
            if (!readSeparator()) break;
            if (!canRead()) throw error("Expected key");
        }
        expect('}');
        return compound;
    }

    private boolean readSeparator() {
        skipWhitespace();
        if (canRead() && peek() == ',') {
            cursor++;
            skipWhitespace();
            return true;
        }
        return false;
    }

    private NBTBase readListOrArray() throws NBTException {
        if (cursor + 2 < text.length() && text.charAt(cursor + 2) == ';' && "BIL".indexOf(text.charAt(cursor + 1)) >= 0) {
            char type = text.charAt(cursor + 1);
            cursor += 3;
            List<Long> values = new ArrayList<>();
            skipWhitespace();
            while (canRead() && peek() != ']') {
                NBTBase value = readValue();
                // Any number type is accepted and narrowed in this stub, so [B;300] stores 44,
                // which is 300 as a byte; the game throws unless each element already has the
                // array's own type, such as 1b in a byte array.
                if (!(value instanceof NBTPrimitive)) throw error("Invalid array element");
                values.add(((NBTPrimitive) value).func_150291_c());
                if (!readSeparator()) break;
            }
            expect(']');
            if (type == 'B') {
                byte[] data = new byte[values.size()];
                for (int i = 0; i < data.length; i++) data[i] = values.get(i).byteValue();
                return new NBTTagByteArray(data);
            }
            if (type == 'I') {
                int[] data = new int[values.size()];
                for (int i = 0; i < data.length; i++) data[i] = values.get(i).intValue();
                return new NBTTagIntArray(data);
            }
            long[] data = new long[values.size()];
            for (int i = 0; i < data.length; i++) data[i] = values.get(i);
            return new NBTTagLongArray(data);
        }
        expect('[');
        NBTTagList list = new NBTTagList();
        skipWhitespace();
        while (canRead() && peek() != ']') {
            NBTBase value = readValue();
            if (list.func_74745_c() > 0 && value.func_74732_a() != list.func_150303_d()) throw error("Unable to insert mixed types into list");
            list.func_74742_a(value);
            if (!readSeparator()) break;
        }
        expect(']');
        return list;
    }
}
