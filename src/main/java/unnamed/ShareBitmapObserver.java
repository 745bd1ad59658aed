/*
 * Receives the thumbnail bytes produced by ShareBitmapTarget and sends them as a WeChat mini
 * program card, using the target's activity, title and path; errors and completion are ignored.
 */
package unnamed;

public class ShareBitmapObserver implements ResultObserver<byte[]> {
    private final ShareBitmapTarget target;

    public ShareBitmapObserver(ShareBitmapTarget target) {
        this.target = target;
    }

    @Override
    public void onNext(byte[] bytes) {
        ShareHelper.shareMiniProgram(target.activity, bytes, target.title, target.path);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
