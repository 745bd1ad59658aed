/*
 * Reads the engine's current card list and posts it as message what 4 to the engine's Handler,
 * holding the engine's lock while doing so.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;

/**
 * 通过 CardEngine 的 Handler 发送卡信息列表的任务
 */
public final class CardReturnRunnable implements Runnable {

    public final CardEngine engine;

    public CardReturnRunnable(CardEngine cardEngine) {
        this.engine = cardEngine;
    }

    @Override
    public final void run() {
        // Locking on the engine object keeps the card read and the handler lookup consistent with
        // other code that synchronises on the same engine.
        synchronized (this.engine) {
            Logger2.log("UPCardEngine", " ic_return : 4");
            ArrayList<ImageInfoSource> list = CardEngine.getCardManager(this.engine).getCards();
            // If no handler is set the list is simply dropped; the handler is looked up again for
            // each use, so the check and the send both read it under the lock.
            if (CardEngine.getHandler(this.engine) != null) {
                Message message = CardEngine.getHandler(this.engine).obtainMessage(4, list);
                CardEngine.getHandler(this.engine).sendMessage(message);
            }
        }
    }
}
