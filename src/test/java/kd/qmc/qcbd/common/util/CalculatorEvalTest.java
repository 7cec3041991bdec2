/*
 * Exercises CalculatorEval: operator precedence, parentheses, signs, the built-in functions sqrt,
 * sqr, cube and reciproc, rounding of inexact quotients, failure cases, and how it passes unknown
 * function names to plug-ins. Plug-ins are registered as Java services under their interface name
 * in a temporary directory, which the thread's context class loader sees for one parse. When both
 * kinds are registered the ICalculatorExt plug-in answers; ICustCalculator is used only when it is
 * the one present.
 */
package kd.qmc.qcbd.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLClassLoader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;
import kd.qmc.qcbd.common.model.calculator.ICustCalculator;
import kd.sdk.qmc.qcbd.extpoint.ICalculatorExt;

class CalculatorEvalTest {
    /** The ICalculatorExt plug-in: triples its argument. */
    public static class Triple implements ICalculatorExt {
        @Override
        public BigDecimal runFormula(String func, BigDecimal param) {
            return param.multiply(BigDecimal.valueOf(3));
        }
    }

    /** The ICustCalculator plug-in: adds 100 to its argument. */
    public static class AddHundred implements ICustCalculator {
        @Override
        public BigDecimal runFormula(String func, BigDecimal param) {
            return param.add(BigDecimal.valueOf(100));
        }
    }

    @BeforeAll
    static void quietLog() {
        Logger.getLogger("").setLevel(Level.WARNING);
    }

    /**
     * Parses the formula with the given plug-ins registered as services, as the host finds them.
     */
    private static BigDecimal parseWith(String formula, Class<?>... plugins) throws IOException {
        Path dir = Files.createTempDirectory("plugins");
        Files.createDirectories(dir.resolve("META-INF/services"));
        for (Class<?> plugin : plugins) {
            // Writes a provider-configuration file named after the plug-in's first implemented
            // interface and holding its class name; each plug-in here implements exactly one, and
            // the nested plug-ins are public static so the service loader can build them by name.
            Files.writeString(dir.resolve("META-INF/services/" + plugin.getInterfaces()[0].getName()), plugin.getName());
        }
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        // The new loader delegates to the previous one, so other classes still resolve, and the
        // finally block restores the previous loader so no later test sees these plug-ins.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, before)) {
            thread.setContextClassLoader(loader);
            return new CalculatorEval(formula).parse();
        } finally {
            thread.setContextClassLoader(before);
        }
    }

    private static void assertValue(String expected, BigDecimal actual) {
        // compareTo ignores scale, so 6.5 and 6.50 count as equal where equals would not.
        assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " but was " + actual);
    }

    @Test
    void evaluatesPrecedenceParenthesesSignsBuiltInsAndPluginFunction() throws IOException {
        // 3*(4-1)/2 is 4.5, and adding 2 gives 6.5.
        assertValue("6.5", new CalculatorEval("2 + 3*(4-1)/2").parse());
        // Unary minus applies to sqrt(16), giving -4, and sqr takes 3 without parentheses, giving
        // 9; the sum is 5.
        assertValue("5", new CalculatorEval("-sqrt(16)+sqr 3").parse());
        // cube(2) is 8 and reciproc(4) is 0.25.
        assertValue("8.25", new CalculatorEval("cube(2)+reciproc(4)").parse());
        // triple is no built-in, so the plug-in answers 6, and adding 1 gives 7.
        assertValue("7", parseWith("triple(2)+1", Triple.class));
    }

    @Test
    void custCalculatorServesOnlyWhenNoCalculatorExtIsRegistered() throws IOException {
        assertValue("6", parseWith("f(2)", Triple.class, AddHundred.class));
        assertValue("102", parseWith("f(2)", AddHundred.class));
    }

    @Test
    void roundsInexactQuotientsOfDivisionAndReciproc() {
        // Both results carry 34 significant digits, and exact equals checks the scale as well.
        assertEquals(new BigDecimal("3.333333333333333333333333333333333"), new CalculatorEval("10/3").parse());
        assertEquals(new BigDecimal("0.3333333333333333333333333333333333"), new CalculatorEval("reciproc(3)").parse());
    }

    @Test
    void failsOnLeftoverTextMissingOperandAndUnknownFunction() {
        // Text left over after a full expression and a missing right operand both end in
        // NullPointerException; an unknown function with no plug-in registered throws
        // KDBizException.
        assertThrows(NullPointerException.class, () -> new CalculatorEval("2)3").parse());
        assertThrows(NullPointerException.class, () -> new CalculatorEval("2+").parse());
        assertThrows(KDBizException.class, () -> parseWith("f(2)"));
    }
}
