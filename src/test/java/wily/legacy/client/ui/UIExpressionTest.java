/*
 * Evaluates UIExpression strings and checks the type of each result as well as its value. Integers
 * stay Integer until a double enters, division by zero gives zero, and unreadable text gives 0
 * instead of throwing.
 */
package wily.legacy.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The expressions How to Play pages position and show their elements with. */
class UIExpressionTest {
    /**
     * Resolver that knows no key, for expressions without references.
     */
    private static final UIExpression.Resolver NONE = key -> null;

    private static Object eval(String expression) {
        return UIExpression.eval(expression, NONE);
    }

    @Test
    void precedenceAndAssociativity() {
        assertEquals(7, eval("1 + 2 * 3"));
        assertEquals(9, eval("(1 + 2) * 3"));
        assertEquals(5, eval("8 - 2 - 1"));
        assertEquals(-6, eval("-2 * 3"));
        // * and % share a level and run left to right: 2 * 3 = 6, 6 % 4 = 2, 7 - 2 = 5.
        assertEquals(5, eval("7 - 2 * 3 % 4"));
        // && binds tighter than ||, and ! tighter than both.
        assertEquals(true, eval("true || false && false"));
        // Numbers work as truth values: !true is false and 0 && 1 is false, so the || gives false.
        assertEquals(false, eval("!true || 0 && 1"));
    }

    @Test
    void integersStayIntegersUntilADoubleJoins() {
        assertEquals(3, eval("7 / 2"));
        assertEquals(3.5, eval("7 / 2.0"));
        assertEquals(2.5, eval("1.5 + 1"));
        assertEquals(1, eval("7 % 3"));
        assertEquals(-4, eval("-(2 + 2)"));
    }

    @Test
    void divisionByZeroGivesZero() {
        assertEquals(0, eval("5 / 0"));
        assertEquals(0, eval("5 % (1 - 1)"));
        assertEquals(0.0, eval("5.0 / 0"));
    }

    @Test
    void referencesResolveThroughTheResolverAndBadTextGivesZero() {
        Map<String, Object> values = Map.of("panel.x", 10, "scale", 1.5, "uiMode.sd", true);
        UIExpression.Resolver resolver = values::get;
        // Spaces inside the braces are ignored, so this is 10 + 2 * 10 = 30.
        assertEquals(30, UIExpression.eval("${panel.x} + 2 * ${ panel.x }", resolver));
        assertEquals(15.0, UIExpression.eval("${scale} * ${panel.x}", resolver));
        assertEquals(false, UIExpression.eval("!${uiMode.sd}", resolver));
        // An unknown reference (null here) counts as 0 in arithmetic.
        assertEquals(4.0, UIExpression.eval("${missing} + 4.0", resolver));
        assertEquals(0, UIExpression.eval("1 +", resolver));
        // Hex literals are not read, so the whole text counts as bad.
        assertEquals(0, UIExpression.eval("0xFF", resolver));
    }
}
