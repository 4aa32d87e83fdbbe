/*
 * Opens the calculator through MathApplet.main and drives it as a user would: it picks a function
 * item, types into the input area, clicks Go and reads the output area. openCalculators compares
 * the frame list before and after a start action, so only newly shown calculator windows are
 * picked up, and it queues each one for disposal. all walks the component tree, and the setup
 * takes widgets by their position in its result. openCalculators and assertCalculatorForm are
 * static so that PlugInMathTest can reuse them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the calculator form that MathApplet.main opens, as a user does. */
public class MathAppletTest {
  /**
   * Holds every window opened during the test; disposeWindows closes them all so they don't show
   * up in a later test's snapshot of frames.
   */
  private final List<Frame> windows = new ArrayList<Frame>();
  private Frame window;
  private JComboBox<?> functions;
  private JLabel description;
  private JTextField parameter;
  private TextArea input, output;
  private JCheckBox outputToInput;

  /** Runs start and returns the calculator windows it opened; they are disposed after the test. */
  static List<Frame> openCalculators(Runnable start, List<Frame> toDispose) {
    // A frame counts as opened only if it is absent from this snapshot, is showing and has the
    // calculator title, so frames left over from elsewhere are ignored.
    List<Frame> before = Arrays.asList(Frame.getFrames());
    start.run();
    List<Frame> opened = new ArrayList<Frame>();
    for (Frame f : Frame.getFrames())
      if (!before.contains(f) && f.isShowing() && f.getTitle().equals("Math Calculator 1.0"))
        opened.add(f);
    toDispose.addAll(opened);
    return opened;
  }

  /** Every component of the given type inside c, in the order the form holds them. */
  static <T> List<T> all(Container c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      // The search is depth-first and adds a child before anything nested in it, so index 0 is the
      // first match in form order.
      if (child instanceof Container) found.addAll(all((Container)child, type));
    }
    return found;
  }

  /** Asserts that the window holds the calculator form: 36 functions, Go and Clear. */
  static void assertCalculatorForm(Frame f) {
    assertEquals(1, all(f, MathApplet.class).size());
    assertEquals(36, all(f, JComboBox.class).get(0).getItemCount());
    List<String> buttons = new ArrayList<String>();
    for (JButton b : all(f, JButton.class)) buttons.add(b.getText());
    assertTrue(buttons.containsAll(Arrays.asList("Go", "Clear")));
  }

  @Before
  public void openCalculator() {
    List<Frame> opened = openCalculators(() -> MathApplet.main(new String[0]), windows);
    assertEquals(1, opened.size());
    window = opened.get(0);
    functions = all(window, JComboBox.class).get(0);
    for (JLabel l : all(window, JLabel.class))
      if (l.getText() != null && l.getText().startsWith("<html><table>")) description = l;
    parameter = all(window, JTextField.class).get(0);
    // The input area is the first TextArea in form order and the output area is the second.
    input = all(window, TextArea.class).get(0);
    output = all(window, TextArea.class).get(1);
    outputToInput = all(window, JCheckBox.class).get(0);
  }

  @After
  public void disposeWindows() {
    for (Frame f : windows) f.dispose();
  }

  private void click(String text) {
    for (JButton b : all(window, JButton.class))
      if (text.equals(b.getText())) b.doClick();
  }

  private static String item(String name) {
    // Combo items are names wrapped in italic HTML, and the names keep a leading space, as in "
    // power", so callers must pass them exactly.
    return "<html><i>" + name + "</i></html>";
  }

  /** Picks the function, types the input and clicks Go; returns the output area's text. */
  private String go(String name, String in) {
    functions.setSelectedItem(item(name));
    input.setText(in);
    click("Go");
    return output.getText();
  }

  @Test
  public void mainShowsTheCalculatorWindow() {
    assertCalculatorForm(window);
  }

  @Test
  public void choosingAFunctionSetsItsDescriptionAndShowsParameterAOnlyWhereItIsRead() {
    Set<String> descriptions = new HashSet<String>();
    Set<Object> withParameter = new HashSet<Object>();
    for (int i = functions.getItemCount() - 1; i >= 0; i--) {
      functions.setSelectedIndex(i);
      descriptions.add(description.getText());
      // The parameter field's parent panel is visible only for functions that read a.
      if (parameter.getParent().isVisible()) withParameter.add(functions.getSelectedItem());
    }
    // 36 distinct texts means no two functions share a description.
    assertEquals(36, descriptions.size());
    functions.setSelectedItem(item(" power"));
    assertTrue(description.getText().contains("x to the a-th power"));
    assertEquals(new HashSet<Object>(Arrays.asList(item(" mod(x, a)"), item(" log<sub>a</sub>"),
        item(" power"), item(" round2"))), withParameter);
  }

  @Test
  public void binaryOperatorsAndAtan2GiveOneResultALine() {
    assertEquals("9.0\n2.0\n", go(" +", "6 3\n1 1"));
    assertEquals("3.0\n0.0\n", go(" -", "6 3\n1 1"));
    assertEquals("18.0\n1.0\n", go(" *", "6 3\n1 1"));
    assertEquals("2.0\n1.0\n", go(" /", "6 3\n1 1"));
    // atan2(1, 1) = π/4 ≈ 0.7853982 and atan2(1, 0) = π/2, so the second column is the first
    // argument. Results are rounded to seven decimals.
    assertEquals("0.7853982\n1.5707963\n", go(" atan2(x2, x1)", "1 1\n0 1"));
  }

  @Test
  public void elementWiseFunctionsKeepTheInputShape() {
    // Within a row values are separated by tabs, and each row ends with a newline; √2 =
    // 1.41421356… prints as 1.4142136.
    assertEquals("2.0\t3.0\n1.4142136\t0.0\n", go(" sqrt", "4 9\n2 0"));
    String[][] cases = {
      {" abs", "-2.5", "2.5"}, {" acos", "0", "1.5707963"}, {" asin", "1", "1.5707963"},
      {" atan", "1", "0.7853982"}, {" ceil", "1.2", "2.0"}, {" cos", "1", "0.5403023"},
      {" exp", "1", "2.7182818"}, {" floor", "-1.5", "-2.0"}, {" inverse", "4", "0.25"},
      {" ln", "10", "2.3025851"}, {" log<sub>10</sub>", "1000", "3.0"}, {" round", "2.5", "3.0"},
      {" sin", "1", "0.841471"}, {" tan", "1", "1.5574077"},
      {" toDegrees", "3.141592653589793", "180.0"}, {" toRadians", "180", "3.1415927"}};
    // Compared as numbers: roundTo adds floor and fraction, so e prints as 2.7182817999999997.
    for (String[] c : cases)
      assertEquals(c[0], Double.parseDouble(c[2]), Double.parseDouble(go(c[0], c[1])), 1e-9);
  }

  @Test
  public void functionsThatReadParameterAUseIt() {
    // With the parameter blank, 3 to the power a gives 1.0, as when a is 0.
    assertEquals("1.0\n", go(" power", "3"));
    parameter.setText("2");
    assertEquals("9.0\n", go(" power", "3"));
    assertEquals("3.14\n", go(" round2", "3.14159"));
    // a is still 2: round2 keeps two decimals, and log base 2 of 8 is 3.
    assertEquals("3.0\n", go(" log<sub>a</sub>", "8"));
    parameter.setText("3");
    // -1.0 equals 5 − 3×2, with the quotient 5/3 rounded to the nearest integer, rather than the 2
    // that Java's % gives.
    assertEquals("-1.0\n", go(" mod(x, a)", "5"));
  }

  @Test
  public void aggregatesGiveOneValuePerColumn() {
    String in = "1 -4\n3 -2\n2 -6";
    assertEquals("3.0\t-2.0\n", go(" max", in));
    assertEquals("1.0\t-6.0\n", go(" min", in));
    assertEquals("2.0\t-4.0\n", go(" mean", in));
    assertEquals("6.0\t-12.0\n", go(" sum", in));
    // Column 1 has mean 2 and squared deviations 1, 1 and 0, so its variance is 2/3 and its std is
    // 0.8164966. Column 2 gives 8/3 and 1.6329932. Dividing by N−1 instead gives 1 and 4, so the
    // std values are 1 and 2.
    assertEquals("0.8164966\t1.6329932\n", go(" std", in));
    assertEquals("1.0\t2.0\n", go(" std<sub>N-1</sub>", in));
    assertEquals("1.0\n", go(" std<sub>N-1</sub>", "5"));
    assertEquals("0.6666667\t2.6666667\n", go(" var", in));
  }

  @Test
  public void constantsAndRandom() {
    assertEquals(2.7182818, Double.parseDouble(go(" E", "0")), 1e-9);
    assertEquals("3.1415927\n", go(" PI", "0"));
    String[] lines = go(" random", "1 2\n3 4").split("\n");
    assertEquals(2, lines.length);
    for (String line : lines) {
      String[] values = line.split("\t");
      assertEquals(2, values.length);
      // random keeps the 2×2 shape of the input, and every value falls in [0, 1).
      for (String v : values) assertTrue(v, Double.parseDouble(v) >= 0 && Double.parseDouble(v) < 1);
    }
  }

  @Test
  public void clearEmptiesBothAreas() {
    go(" +", "1 2");
    click("Clear");
    assertEquals("", input.getText());
    assertEquals("", output.getText());
  }

  @Test
  public void outputToInputHidesTheOutputAndFeedsTheNextGo() {
    // With the box checked, the output panel is hidden and results replace the input, so the
    // output keeps its "Results:" header. The next Go then reads 4.0 and writes 2.0.
    outputToInput.doClick();
    assertFalse(output.getParent().isVisible());
    assertEquals("Results:", go(" sqrt", "16"));
    assertEquals("4.0\n", input.getText());
    click("Go");
    assertEquals("2.0\n", input.getText());
    outputToInput.doClick();
    assertTrue(output.getParent().isVisible());
  }

  @Test
  public void badInputLeavesTheOutputAndShortOrBlankLinesAreRead() {
    assertEquals("Results:", go(" +", ""));
    assertEquals("Results:", go(" +", "1\n2"));
    // The exception escapes doClick, and the output is left as it was.
    assertThrows(NumberFormatException.class, () -> go(" +", "1 x"));
    assertEquals("Results:", output.getText());
    assertEquals("5.0\n5.0\n", go(" +", "5\n2 3"));
    // The blank middle line is skipped, so the rows sum to 5 and 9.
    assertEquals("5.0\n9.0\n", go(" +", "2 3\n\n4 5"));
  }
}
