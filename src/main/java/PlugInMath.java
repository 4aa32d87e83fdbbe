/**
 * Implements PlugInI so that execute opens the calculator window through MathApplet.main.
 */
public class PlugInMath implements PlugInI {
   public void execute() { MathApplet.getMathApplet(); 
      MathApplet.main(new String[]{"MathApplet"});
   }
}
