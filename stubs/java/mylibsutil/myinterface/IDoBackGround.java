// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.myinterface;

public interface IDoBackGround {
    /**
     * Runs off the main thread; the flag tells whether the work was already cancelled.
     */
    void onDoBackGround(boolean isCancelled);

    /**
     * Runs on the main thread once onDoBackGround has returned.
     */
    void onCompleted();
}
