// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.myinterface;

public interface IGetAsyncTaskLoader {
    /**
     * Hands over the loader that runs the background work, so the caller can cancel it.
     */
    void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader);
}
