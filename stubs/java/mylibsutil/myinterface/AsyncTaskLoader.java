// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.myinterface;

import android.os.AsyncTask;

/**
 * Runs an IDoBackGround: onDoBackGround off the main thread, then onCompleted on the main thread.
 * After cancel(boolean) onCompleted is not called.
 */
public class AsyncTaskLoader extends AsyncTask<Void, Void, Void> {
    private final IDoBackGround doBackGround;

    public AsyncTaskLoader(IDoBackGround doBackGround) {
        this.doBackGround = doBackGround;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        doBackGround.onDoBackGround(isCancelled());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        doBackGround.onCompleted();
    }
}
