/**
 * Stand-in for the host program that loads plug-ins: it creates each class named on its command
 * line and runs it through PlugInI.
 */
public class PlugInHost {
  public static void main(String[] args) throws Exception {
    for (String name : args) {
      PlugInI plugIn = (PlugInI)Class.forName(name).getDeclaredConstructor().newInstance();
      plugIn.execute();
    }
  }
}
