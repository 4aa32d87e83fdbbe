/*
 * Runs PlugInMath through PlugInI twice. Each call is checked on its own to open exactly one new
 * calculator window, because openCalculators counts only frames that were absent before that call.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PlugInMathTest {
  private final List<Frame> windows = new ArrayList<Frame>();

  @After
  public void disposeWindows() {
    for (Frame f : windows) f.dispose();
  }

  @Test
  public void eachExecuteOpensANewCalculatorWindow() {
    PlugInI plugIn = new PlugInMath();
    List<Frame> first = MathAppletTest.openCalculators(plugIn::execute, windows);
    List<Frame> second = MathAppletTest.openCalculators(plugIn::execute, windows);
    assertEquals(1, first.size());
    assertEquals(1, second.size());
    MathAppletTest.assertCalculatorForm(second.get(0));
  }
}
