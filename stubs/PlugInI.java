/**
 * Stand-in for the host program's plug-in interface, which can't be had here. It holds only the
 * member the plug-in uses: the host calls execute() to run a plug-in.
 */
public interface PlugInI {
  void execute();
}
