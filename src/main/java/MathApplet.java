/*
 * Builds an AWT/Swing calculator panel. It reads whitespace-separated numbers from an input text
 * area, applies the function picked in a combo box, and writes the rounded results to an output
 * area. init lays out the widgets and wires their listeners. The Go button calls go, which first
 * calls getInput to parse the text into the shared field x, then fills the shared field y for the
 * chosen function and prints y. Function names come from the paired functions array, and go
 * matches the combo text against those same literals, so the two must change together. main hosts
 * the panel in a centred Frame and calls init itself.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MathApplet extends Applet {

  /**
   * ta0 holds the typed input and ta the output; with the checkbox ticked, go writes results back
   * into ta0 instead.
   */
  private TextArea ta, ta0;  
  private JButton bn = new JButton("Go");
  private JButton clear = new JButton("Clear");
  private JComboBox jcb;
  /**
   * Shared by init for the panel size and by main for the frame size.
   */
  private static int appletW = 700, appletH = 350;

  // x[column][line]: each input line is one data point, its tokens are the columns
  private double x[][], y[][];
  private JLabel desc;
  private JLabel paramL;
  private JTextField paramT;
  private JCheckBox hide;

  /**
   * A flat list of pairs: each even index is a combo label and the next odd index is its
   * description. init splits the pairs by index 2*i and 2*i+1, so an odd-length array would shift
   * every description. go compares against the even entries verbatim, leading space and HTML tags
   * included.
   */
  private String functions[] = {
        " +", "plus: x1 + x2",
        " -", "minus: x1 - x2",
        " *", "time: x1 * x2",
        " /", "divide: x1 / x2",
        " abs", "absolute value: |x|",
        " acos", " arc cosine: acos(x)",
        " asin", " arc sine: asin(x)",
        " atan",  " arc tangent: atan(x)",
        " atan2(x2, x1)",  " converts rectangular coordinates (x1, x2) to polar (r, theta)",
        " ceil", " the smallest integer value that is not less than x: ceil(x)",
        " cos", "	the trigonometric cosine: cos(x)",
        " E", " Euler's number e",
        " exp",  "	Exponential function: exp(x) ",
        " floor", "the largest integer value that is not greater than x: floor(x)",
  		  " inverse", "inverse: 1/x",
  		  " mod(x, a)", " the remainder of x - n * a",
        " ln", "	the natural logarithm (base e): log<sub>e</sub>(x)",
        " log<sub>10</sub>", "	the logarithm (base 10): log<sub>10</sub>(x)",
        " log<sub>a</sub>", "	the logarithm (base a): log<sub>a</sub>(x)",
        " max", "	the greatest value in an array: max(x)",
        " mean", " mean value of an array: mean(x)",
        " min", "	the smallest value in an array: min(x)",
        " PI", " the constant Pi",
        " power", "    x to the a-th power: x<sup>a</sup>",
        " random",  " random number between 0 and 1",
        " round", "	round to the coloses integer: round(x)",
        " round2", " round to the a-th decimal point: round(x, a)",
        " std" , " standard deviation of an array: std(x)",
        " std<sub>N-1</sub>", " bias-corrected standard deviation of an array: std<sub>N-1</sub>(x)",
        " sin", "	the trigonometric sine: sin(x)",
        " sqrt", "	positive square root: sqrt(x)",
        " sum", " sum of an array: sum(x)",
        " tan", "	the trigonometric tangent: tan(x)",
        " toDegrees", " converts an angle measured in radians to degrees",
        " toRadians", " converts an angle measured in degrees to radians",
        " var", " variance of an array: var(x)"}; 
  /**
   * Lazily created single instance; main does not use it and builds its own MathApplet.
   */
  private static MathApplet _instance = null;
  public static MathApplet getMathApplet() { 
     if (_instance == null) _instance = new MathApplet();
     return _instance;
  }

  /**
   * Builds three stacked rows at the top (function choice, description, parameter), the input and
   * output areas in the centre, and the Go and Clear buttons at the bottom.
   */
  public void init() {
    setSize(appletW, appletH);
    setLayout(new BorderLayout());
    
    JPanel jp1, jp1a, jp1b, jp1c, jp2, jp2a, jp2b, jp5;

    jp1 = new JPanel();
    jp2 = new JPanel();
    jp2a = new JPanel();
    jp2b = new JPanel();
    jp5 = new JPanel();
    jp1a = new JPanel();
    jp1b = new JPanel();
    jp1c = new JPanel();
    jp1.setLayout(new GridLayout(3, 1));
    jp1.add(jp1a);
    jp1.add(jp1b);
    jp1.add(jp1c);
    
    // Each combo entry is wrapped in <html><i> and </i></html>, which is why the listeners later
    // strip 9 leading and 11 trailing characters to get the bare name back.
    String ffunc[] = new String[functions.length/2], 
       finfo[] = new String[functions.length/2];
    for (int i=0; i<ffunc.length; i++) {
      ffunc[i] = "<html><i>"+functions[2*i]+"</i></html>";
      finfo[i] = "<html><table><tr><td width=630 align=center><i>"+functions[2*i+1]+"</i><br> </td</tr></html>";  
    }    
    jcb = new JComboBox(ffunc);
    jp1a.add(new JLabel("Choose a function: "));
    jp1a.add(jcb); 
    // Starts with the description of entry 0, matching the combo box's initial selection.
    desc = new JLabel("<html><table><tr><td width=630 align=center><i>"+functions[1]+"</i><br> </td</tr></html>"); 
    jp1b.add(desc);   
    // go reads parameter a for mod, log base a, power and round2; a blank field means 0.
    paramL = new JLabel("Parameter a:");
    paramT = new JTextField(5);
    jp1c.add(paramL);
    jp1c.add(paramT);
  
    bn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
           go();
        }
    });

    clear.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Clear empties both areas, including the "Results:" caption set further down in init.
          ta.setText("");
          ta0.setText("");
        }
    });

    jcb.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          int idx = jcb.getSelectedIndex();       // get the index of the current function picked
          // finfo and the combo list share the same index, so idx selects the matching
          // description.
          desc.setText(finfo[idx]);
          String fn = (String)jcb.getSelectedItem();
          // Strips the 9-character prefix <html><i> and the 11-character suffix </i></html>,
          // leaving the name exactly as it appears in functions, e.g. " power".
          fn = fn.substring(9, fn.length()-11);
          // Only the four functions that read param show the parameter row; before any selection
          // change the row stays visible as built.
          if (fn.equals(" mod(x, a)") || fn.equals(" log<sub>a</sub>") 
              || fn.equals(" power") || fn.equals(" round2")) { 
            jp1c.setVisible(true);          
          }
          else {
            jp1c.setVisible(false);
          }
        }
    });

    
    ta0 = new TextArea(5, 30);
    ta0.setText(""); 

    ta = new TextArea(5, 30);
    ta.setText("Results:");     

    jp2.setLayout(new BorderLayout());
    jp2a.setLayout(new BorderLayout());
    jp2b.setLayout(new BorderLayout());

    jp2a.add(new JLabel("Input x (one data point(s) per line):"), BorderLayout.NORTH);
    jp2a.add(ta0, BorderLayout.CENTER);

    jp2b.add(new JLabel("Output:"), BorderLayout.NORTH);
    jp2b.add(ta, BorderLayout.CENTER);

    // When ticked, this box hides the output panel and go writes results into the input area, so
    // one result can feed the next operation.
    hide = new JCheckBox("Output to input");
    hide.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (hide.isSelected()) jp2b.setVisible(false); else jp2b.setVisible(true);
        }    
    });  

    jp2.add(jp2a, BorderLayout.WEST);
    jp2.add(jp2b, BorderLayout.EAST);
    jp2.add(hide, BorderLayout.CENTER);

    jp1.setBackground(new Color(255, 245, 238));
    jp1a.setBackground(new Color(255, 245, 238));
    jp1b.setBackground(new Color(255, 245, 238));
    jp1c.setBackground(new Color(255, 245, 238));
    jp2.setBackground(new Color(255, 245, 238));
    jp2a.setBackground(new Color(255, 245, 238));
    jp2b.setBackground(new Color(255, 245, 238));
    jp5.setBackground(new Color(255, 245, 238));
    hide.setBackground(new Color(255, 245, 238));

    jcb.setBackground(Color.white);    
    bn.setBackground(Color.white);
    clear.setBackground(Color.white);

    // A monospaced font helps line up the tab-separated output columns.
    Font f = new Font("Monospaced", Font.PLAIN, 11);
    ta.setFont(f);

    jp5.add(bn);
    jp5.add(clear);

    add(jp1, BorderLayout.NORTH);
    add(jp2, BorderLayout.CENTER);
    add(jp5, BorderLayout.SOUTH);
  }
       
  /**
   * Parses the input, applies the selected function and shows the result. x is indexed
   * [column][point]. Element-wise functions keep that shape, binary ones need exactly two columns
   * and yield one, and the array statistics (max, mean, min, std, var, sum) reduce each column to
   * one value over all lines. When a case's size check fails, or the input is empty, y stays null
   * and the output text is left unchanged.
   */
  public void go() {

    // Clearing both fields first keeps a previous run's arrays from being shown when this run
    // produces nothing.
    x = null;  y = null;      
    getInput();       // get input from the text area
    String fn = (String)jcb.getSelectedItem();
    fn = fn.substring(9, fn.length()-11);
    double param = 0;
    // A blank field leaves param at 0; text that does not parse as a number makes the Double
    // constructor throw NumberFormatException, ending this run.
    if (paramT.getText().trim().length() > 0) param = new Double(paramT.getText()).doubleValue();
    // x is null when the input area held no lines, so even E and PI print nothing on empty input.
    if (x != null) {
      if (fn.equals(" +")) {
        // Needs two-column input; e.g. lines "3 4" and "5 6" give x[0] = {3, 5}, x[1] = {4, 6} and
        // sums 7 and 11.
        if (x.length == 2) 
          if (x.length > 0) {
            y = new double[1][x[0].length];      
            for (int j=0; j<x[0].length; j++) {
              y[0][j] = x[0][j] + x[1][j];
            }
          }
      }
      else if (fn.equals(" -")) {
        if (x.length == 2)
          if (x.length > 0) {
            y = new double[1][x[0].length];      
            for (int j=0; j<x[0].length; j++) {
              y[0][j] = x[0][j] - x[1][j];
            }
          }
      }
      else if (fn.equals(" *")) {
        if (x.length == 2)              // exactly two columns in the input
          if (x.length > 0) {
            y = new double[1][x[0].length];
            for (int j=0; j<x[0].length; j++) {
              y[0][j] = x[0][j] * x[1][j];
            }
          }
      }
      else if (fn.equals(" /")) {
        if (x.length == 2)
          if (x.length > 0) {
            y = new double[1][x[0].length];      
            for (int j=0; j<x[0].length; j++) {
              // Division follows double rules: 1/0 gives Infinity and 0/0 gives NaN, and both are
              // printed as such.
              y[0][j] = x[0][j] / x[1][j];
            }
          }
      }
      else if (fn.equals(" abs")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];   
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.abs(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" acos")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.acos(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" asin")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.asin(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" atan")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.atan(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" atan2(x2, x1)")) {
        if (x.length == 2) {
          y = new double[1][x[0].length];
          for (int j=0; j<x[0].length; j++) {
            // The second column is passed as the y argument, so the line "1 1" gives atan2(1, 1) =
            // 0.7853982 (pi/4).
            y[0][j] = Math.atan2(x[1][j], x[0][j]);
          }          
        }
      }
      else if (fn.equals(" ceil")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.ceil(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" cos")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.cos(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" E")) {
        // Ignores the values in x; only non-empty input is needed to reach this branch.
        y = new double[1][1];
        y[0][0] = Math.E;        
      }
      else if (fn.equals(" exp")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.exp(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" floor")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.floor(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" inverse")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = 1.0 / x[i][j];
            }
          }          
        }
      }
      else if (fn.equals(" mod(x, a)")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              // Math.IEEEremainder rounds the quotient to the nearest integer. With a = 3, the
              // input 7 gives 7 - 3*2 = 1, but 8 gives 8 - 3*3 = -1. With a blank parameter, a is
              // 0 and every result is NaN.
              y[i][j] = Math.IEEEremainder(x[i][j], param);
            }
          }          
        }
      }
      else if (fn.equals(" ln")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.log(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" log<sub>10</sub>")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              // Base-10 logarithm as ln(x)/ln(10); e.g. 1000 gives 6.9078/2.3026, which prints as
              // 3 after the 7-decimal rounding.
              y[i][j] = Math.log(x[i][j]) / Math.log(10);
            }
          }          
        }
      }
      else if (fn.equals(" log<sub>a</sub>")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              // param is the base, so a = 1 divides by ln(1) = 0 and yields Infinity, -Infinity or
              // NaN depending on the sign of ln(x).
              y[i][j] = Math.log(x[i][j]) / Math.log(param);
            }
          }          
        }
      }
      else if (fn.equals(" max")) {
        // Reduces each column to its largest value, seeding from the first line so that an
        // all-negative column such as -5 and -2 gives -2 rather than 0.
        if (x.length > 0) {
          y = new double[x.length][1];          
          for (int i=0; i<x.length; i++) {
            y[i][0] = x[i][0];
            for (int j=0; j<x[0].length; j++) {
              y[i][0] = Math.max(y[i][0], x[i][j]);
            }
          }
        }
      }
      else if (fn.equals(" mean")) {
        if (x.length > 0) {
          y = new double[x.length][1];          
          for (int i=0; i<x.length; i++) {
            for (int j=0; j<x[0].length; j++) {
              y[i][0] = y[i][0] + x[i][j] / x[0].length;
            }
          }
        }
      }
      else if (fn.equals(" min")) {
        if (x.length > 0) {
          y = new double[x.length][1];          
          for (int i=0; i<x.length; i++) {
            y[i][0] = x[i][0];
            for (int j=0; j<x[0].length; j++) {
              y[i][0] = Math.min(y[i][0], x[i][j]);
            }
          }
        }
      }
      else if (fn.equals(" PI")) {
        y = new double[1][1];
        y[0][0] = Math.PI;        
      }
      else if (fn.equals(" power")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.pow(x[i][j], param);
            }
          }          
        }
      }
      else if (fn.equals(" random")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              // Keeps the input shape but ignores its values; each cell gets a fresh uniform value
              // in [0, 1).
              y[i][j] = Math.random();
            }
          }          
        }
      }
      else if (fn.equals(" round")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              // Math.round returns a long, widened back to double; halves go upward, so 2.5 gives
              // 3 and -2.5 gives -2.
              y[i][j] = Math.round(x[i][j]);
            }
          }
        }
      }
      else if (fn.equals(" round2")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              // The parameter is truncated to int, so a = 2.9 rounds to 2 decimals.
              y[i][j] = roundTo(x[i][j], (int)param);
            }
          }
        }
      }
      else if (fn.equals(" sin")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.sin(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" std")) {
        // Population standard deviation from the one-pass formula sqrt(E[x^2] - mean^2).
        if (x.length > 0) {          
          double mean[] = new double[x.length];
          double mean2[] = new double[x.length];
          y = new double[x.length][1];
          for (int i=0; i<x.length; i++) {
            for (int j=0; j<x[0].length; j++) {
              mean[i] = mean[i] + x[i][j];
              mean2[i] = mean2[i] + x[i][j] * x[i][j];
            }
            mean[i] = mean[i] / x[0].length;
            mean2[i] = (mean2[i] / x[0].length) - mean[i] * mean[i];
            // Clamping at 0 covers tiny negative differences from floating-point cancellation,
            // which would otherwise make sqrt return NaN. Example: 1, 2, 3 give mean 2, E[x^2] =
            // 14/3, variance 2/3 and std 0.8164966.
            y[i][0] = Math.sqrt(Math.max(0, mean2[i]));
          }          
        }       
      }
      else if (fn.equals(" std<sub>N-1</sub>")) {
        if (x.length > 0) {          
          double mean[] = new double[x.length];
          double mean2[] = new double[x.length];
          y = new double[x.length][1];
          for (int i=0; i<x.length; i++) {
            for (int j=0; j<x[0].length; j++) {
              mean[i] = mean[i] + x[i][j];
              mean2[i] = mean2[i] + x[i][j] * x[i][j];
            }
            mean[i] = mean[i] / x[0].length;
            mean2[i] = (mean2[i] / x[0].length) - mean[i] * mean[i];
            // A single line cannot be bias-corrected because n-1 = 0, so this branch returns 1
            // instead of dividing by zero.
            if (x[0].length == 1)
              y[i][0] = 1;
            else 
              y[i][0] = Math.sqrt(Math.max(0, mean2[i]) * x[0].length / (x[0].length-1));
          }          
        }       
      }
      else if (fn.equals(" sqrt")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              // Negative inputs give NaN from Math.sqrt.
              y[i][j] = Math.sqrt(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" sum")) {
        if (x.length > 0) {
          y = new double[x.length][1];          
          for (int i=0; i<x.length; i++) {
            for (int j=0; j<x[0].length; j++) {
              y[i][0] = y[i][0] + x[i][j];
            }
          }
        }
      }
      else if (fn.equals(" tan")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.tan(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" toDegrees")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.toDegrees(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" toRadians")) {
        if (x.length > 0) {
          y = new double[x.length][x[0].length];          
          for (int j=0; j<x[0].length; j++) {
            for (int i=0; i<x.length; i++) {
              y[i][j] = Math.toRadians(x[i][j]);
            }
          }          
        }
      }
      else if (fn.equals(" var")) {
        if (x.length > 0) {          
          double mean[] = new double[x.length];
          double mean2[] = new double[x.length];
          y = new double[x.length][1];
          for (int i=0; i<x.length; i++) {
            for (int j=0; j<x[0].length; j++) {
              mean[i] = mean[i] + x[i][j];
              mean2[i] = mean2[i] + x[i][j] * x[i][j];
            }
            mean[i] = mean[i] / x[0].length;
            mean2[i] = (mean2[i] / x[0].length) - mean[i] * mean[i];
            // Population variance E[x^2] - mean^2, without the clamp used for std, so cancellation
            // can leave a tiny negative value.
            y[i][0] = mean2[i];
          }          
        }
      }
    }    
    // Prints one line per data point, with its columns tab-separated and each value rounded to 7
    // decimals. Reductions and constants therefore print a single line.
    if (y != null) {
      String rs = "";
      for (int j=0; j<y[0].length; j++) {
        for (int i=0; i<y.length; i++) {
          rs = rs + roundTo(y[i][j],7);
          if (i == y.length-1)
            rs = rs + "\n";
          else
            rs = rs + "\t";
        }        
      }   
      // Writing into ta0 replaces the input. Tabs count as whitespace for getInput, so pressing Go
      // again applies the next function to this output.
      if (hide.isSelected())
        ta0.setText(rs);
      else
        ta.setText(rs);
    }
  }  

  /**
   * Splits the input text into lines, then each line into whitespace tokens, and stores them
   * column-major in x. Lines with fewer tokens than the widest line are padded with 0, so lines "1
   * 2" and "3" give x[0] = {1, 3} and x[1] = {2, 0}. Empty lines are skipped by the newline
   * tokenizer, but a line holding only spaces becomes a point of all zeros. A token that is not a
   * number throws NumberFormatException out of go.
   */
  public void getInput() {

    String indata;
    indata = ta0.getText();     
    StringTokenizer st = new StringTokenizer(indata, "\n");   
    Vector vLines = new Vector();

    while (st.hasMoreTokens()) {
      String s = st.nextToken(); 
      vLines.addElement(s);
    }

    if (vLines.size() > 0) {

      Vector vec[] = new Vector[vLines.size()];  
      for (int i=0; i<vec.length; i++) {
        vec[i] = new Vector();
      }   
      String token;
      for (int i=0; i<vec.length; i++) {                
        String inline = (String)vLines.get(i);
        st = new StringTokenizer(inline);     
        while (st.hasMoreTokens()) {
          token = st.nextToken(); 
          vec[i].addElement(token);
        }        
      }

      // The widest line fixes the column count. If every line holds only spaces, maxids is 0 and x
      // has no columns, so the cases in go guarded by x.length > 0 produce nothing.
      int maxids = 0;
      for (int i=0; i<vec.length; i++) {
        maxids = Math.max(maxids, vec[i].size());
      }

      x = new double[maxids][vec.length];
      for (int i=0; i<vec.length; i++) {
        for (int j=0; j<maxids; j++) {
          if (j < vec[i].size())
            x[j][i] = new Double((String)vec[i].get(j)).doubleValue(); 
          else
            x[j][i] = 0;
        }        
      }      
    }    
  }
  
  /**
   * Rounds only the fractional part, measured from the floor, with Math.rint, which sends exact
   * halves to the even neighbour. For example, roundTo(-1.25, 1) gives floor -2 plus rint(7.5)/10
   * = 0.8, so -1.2. roundTo(2.25, 1) gives 2 plus rint(2.5)/10 = 0.2, so 2.2. Infinity is returned
   * as it is.
   */
  public double roundTo(double value, int decimals) {
    double whole,decimal;
    // NaN needs no special case, since floor and rint keep it NaN.
    if (Double.isInfinite(value)) return value;
    whole = Math.floor(value);
    decimal = Math.rint((value-whole)*Math.pow(10,decimals))/Math.pow(10,decimals);
    return whole + decimal;
  }
  
  /**
   * Runs the calculator outside a browser; with no applet container, init must be called by hand
   * before the frame is shown.
   */
  public static void main(String[] args) {
    MathApplet applet = new MathApplet();
    final Frame f = new Frame();
    // Closing the window disposes the frame only; it does not call System.exit.
    f.addWindowListener(new WindowAdapter() { 
            public void windowClosing(WindowEvent e) { 
            f.dispose(); 
            } 
        }); 
    f.setTitle("Math Calculator 1.0");
    f.add(applet, BorderLayout.CENTER);
    applet.init();

    f.setSize(appletW, appletH);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame; on a 1920x1080 screen the 700x350 frame is placed at (610, 365).
    f.setLocation((screenSize.width - f.getSize().width) / 2, (screenSize.height - f.getSize().height) / 2);   
    f.setVisible(true);
  }
}
