/*
 * Runnable that sends content, encoded with the platform default charset, as an HttpRequest under
 * fileName through a RequestExecutor built with the given Context.
 */
package unnamed;

import android.content.Context;

public final class FileWriteTask implements Runnable {
    public final String fileName;
    public final String content;
    public final Context context;

    public FileWriteTask(String fileName, String content, Context context) {
        this.fileName = fileName;
        this.content = content;
        this.context = context;
    }

    @Override
    public final void run() {
        HttpRequest request = new HttpRequest(fileName, content.getBytes());
        RequestExecutor executor = new RequestExecutor(request, context);
        executor.execute();
    }
}
