/*
 * Abstract queue base that adds a public producerIndex counter.
 */
package unnamed;

import java.util.AbstractQueue;

public abstract class ProducerIndexQueue<E> extends AbstractQueue<E> {
    public long producerIndex;
}
