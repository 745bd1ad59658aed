/*
 * Holds the engine's monitor, reads the card list from the engine's card provider and, if a
 * handler is set, posts the list to that handler as a message with what 2.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;

public final class EngineResultRunnable implements Runnable
{
    public final CardEngine engine;

    public EngineResultRunnable(CardEngine engine)
    {
        this.engine = engine;
    }

    public final void run()
    {
        // Locking on the engine makes this run one at a time with any other block synchronized on
        // the same engine object.
        synchronized (engine)
        {
            Logger2.log("UPCardEngine", " cmcc_return : 2");
            ArrayList cards = CardEngine.getCardProvider(engine).getCardList();
            // With no handler, the list is read and then dropped.
            if (CardEngine.getHandler(engine) != null)
            {
                Message message = CardEngine.getHandler(engine).obtainMessage(2, cards);
                CardEngine.getHandler(engine).sendMessage(message);
            }
            return;
        }
    }
}
