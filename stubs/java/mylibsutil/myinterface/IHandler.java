// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.myinterface;

public interface IHandler {
    /**
     * Runs on the main thread.
     */
    void doWork();
}
