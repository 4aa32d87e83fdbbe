import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;

public class MathAppletTest {
  private final List<Frame> windows = new ArrayList<Frame>();

  /** Runs start and returns the calculator windows it opened; they are disposed after the test. */
  static List<Frame> openCalculators(Runnable start, List<Frame> toDispose) {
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

  @After
  public void disposeWindows() {
    for (Frame f : windows) f.dispose();
  }

  @Test
  public void mainShowsTheCalculatorWindow() {
    List<Frame> opened = openCalculators(() -> MathApplet.main(new String[0]), windows);
    assertEquals(1, opened.size());
    assertCalculatorForm(opened.get(0));
  }
}
