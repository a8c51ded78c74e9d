/*
 * Parses an expression string once into a tree of Node lambdas, caches that tree by its text, and
 * evaluates it against a Resolver that supplies each ${key} value. The parse methods call each
 * other from parseOr down to parsePrimary, so each lower level binds tighter, and they share the
 * source text and the cursor pos. truthy and number convert results so that Integer, Double and
 * Boolean values can be combined. A string that fails to parse becomes a node that returns 0.
 */
package wily.legacy.client.ui;

import java.util.HashMap;
import java.util.Map;

/** Small recursive-descent evaluator for: operators, ${key}, numbers and booleans. */
public final class UIExpression {
    /**
     * Keys are the exact text, so "1+2" and "1 + 2" are parsed and stored separately; entries are
     * never removed.
     */
    private static final Map<String, Node> CACHE = new HashMap<>();
    private final String source;
    private int pos;

    private UIExpression(String source) {
        this.source = source;
    }

    public static Object eval(String expression, Resolver resolver) {
        // Parsing happens only on the first call for a string; later calls only evaluate, so
        // resolver values are read fresh each time.
        return CACHE.computeIfAbsent(expression, key -> {
            try {
                return new UIExpression(key).parse();
            } catch (RuntimeException exception) {
                // A malformed string such as "1 +" is cached as a constant 0 node, so it is not
                // parsed again and evaluation does not throw.
                return r -> 0;
            }
        }).eval(resolver);
    }

    /**
     * Any non-null object other than Boolean or Number, such as a String, counts as true; null
     * counts as false.
     */
    public static boolean truthy(Object value) {
        if (value instanceof Boolean b) return b;
        if (value instanceof Number n) return n.doubleValue() != 0D;
        return value != null;
    }

    /**
     * Null and non-numeric objects count as 0 in arithmetic.
     */
    public static double number(Object value) {
        return value instanceof Number n ? n.doubleValue() : value instanceof Boolean b ? (b ? 1D : 0D) : 0D;
    }

    private Node parse() {
        Node result = parseOr();
        skipSpaces();
        // Text left over after a whole expression, as in "1 2", makes the parse fail.
        if (pos < source.length()) throw new IllegalStateException(source);
        return result;
    }

    private void skipSpaces() {
        while (pos < source.length() && Character.isWhitespace(source.charAt(pos))) pos++;
    }

    private boolean accept(String token) {
        skipSpaces();
        if (source.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    private Node parseOr() {
        Node left = parseAnd();
        while (accept("||")) {
            Node a = left;
            Node b = parseAnd();
            // Short-circuits, so b and its ${key} lookups are skipped when a is truthy; the result
            // is always a Boolean.
            left = resolver -> truthy(a.eval(resolver)) || truthy(b.eval(resolver));
        }
        return left;
    }

    /**
     * Binds looser than arithmetic, so "1+1 && 0" is (1+1) && 0, which gives false.
     */
    private Node parseAnd() {
        Node left = parseAdditive();
        while (accept("&&")) {
            Node a = left;
            Node b = parseAdditive();
            left = resolver -> truthy(a.eval(resolver)) && truthy(b.eval(resolver));
        }
        return left;
    }

    /**
     * Left-associative: "8-3-2" is (8-3)-2, which gives 3.
     */
    private Node parseAdditive() {
        Node left = parseMultiplicative();
        while (true) {
            if (accept("+")) left = binary(left, parseMultiplicative(), '+');
            else if (accept("-")) left = binary(left, parseMultiplicative(), '-');
            else return left;
        }
    }

    /**
     * Binds tighter than + and -, so "2+3*4" gives 14.
     */
    private Node parseMultiplicative() {
        Node left = parseUnary();
        while (true) {
            if (accept("*")) left = binary(left, parseUnary(), '*');
            else if (accept("/")) left = binary(left, parseUnary(), '/');
            else if (accept("%")) left = binary(left, parseUnary(), '%');
            else return left;
        }
    }

    /**
     * The recursion allows "--5" and "!-1", and negation binds tighter than the binary operators:
     * "-2*3" is (-2)*3.
     */
    private Node parseUnary() {
        if (accept("-")) {
            Node inner = parseUnary();
            return resolver -> {
                Object value = inner.eval(resolver);
                // Integers stay integers when negated
                return value instanceof Integer i ? (Object) (-i) : -number(value);
            };
        }
        if (accept("!")) {
            Node inner = parseUnary();
            return resolver -> !truthy(inner.eval(resolver));
        }
        return parsePrimary();
    }

    private Node parsePrimary() {
        skipSpaces();
        if (accept("(")) {
            Node inner = parseOr();
            if (!accept(")")) throw new IllegalStateException(source);
            return inner;
        }
        if (accept("${")) {
            // The reference ends at the first '}', so a key cannot contain one; it is trimmed, so
            // "${ a }" resolves "a".
            int end = source.indexOf('}', pos);
            if (end < 0) throw new IllegalStateException(source);
            String reference = source.substring(pos, end).trim();
            pos = end + 1;
            return resolver -> resolver.resolve(reference);
        }
        int start = pos;
        while (pos < source.length() && (Character.isDigit(source.charAt(pos)) || source.charAt(pos) == '.')) pos++;
        if (pos > start) {
            String text = source.substring(start, pos);
            // "3" gives Integer 3, while "3.0" and ".5" give Doubles.
            Object value = text.contains(".") ? (Object) Double.parseDouble(text) : Integer.parseInt(text);
            return resolver -> value;
        }
        while (pos < source.length() && Character.isLetter(source.charAt(pos))) pos++;
        String word = source.substring(start, pos);
        if (word.equals("true")) return resolver -> true;
        if (word.equals("false")) return resolver -> false;
        // Any other word, or no word at all, ends the parse.
        throw new IllegalStateException(source);
    }

    /**
     * Two Integers use int arithmetic, so "7/2" gives 3 and overflow wraps; any other pair uses
     * doubles, so "7/2.0" gives 3.5 and "true+1" gives 2.0.
     */
    private static Node binary(Node a, Node b, char op) {
        return resolver -> {
            Object left = a.eval(resolver);
            Object right = b.eval(resolver);
            if (left instanceof Integer x && right instanceof Integer y) {
                return switch (op) {
                    case '+' -> x + y;
                    case '-' -> x - y;
                    case '*' -> x * y;
                    // Division or remainder by zero gives 0 instead of an exception or Infinity.
                    case '/' -> y == 0 ? 0 : x / y;
                    default -> y == 0 ? 0 : x % y;
                };
            }
            double x = number(left), y = number(right);
            return switch (op) {
                case '+' -> x + y;
                case '-' -> x - y;
                case '*' -> x * y;
                case '/' -> y == 0 ? 0D : x / y;
                default -> y == 0 ? 0D : x % y;
            };
        };
    }

    public interface Resolver { Object resolve(String key); }

    /**
     * Holds no parser state, so a cached tree can be evaluated any number of times.
     */
    interface Node { Object eval(Resolver resolver); }
}
