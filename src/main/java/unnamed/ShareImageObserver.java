/*
 * Completes a web page share once ShareImageTarget has produced thumbnail bytes. It stores the
 * bytes on the target's prepared message and sends a new request through the target's API object
 * with the target's scene. Errors are ignored, so a failed thumbnail produces no share.
 */
package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareImageObserver implements ResultObserver<byte[]> {
    private final ShareImageTarget target;

    public ShareImageObserver(ShareImageTarget target) {
        this.target = target;
    }

    @Override
    public void onNext(byte[] bytes) {
        target.message.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = target.message;
        req.scene = target.scene;
        target.api.sendReq(req);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
