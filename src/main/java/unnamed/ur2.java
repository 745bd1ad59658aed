package unnamed;

/**
 * A multi-producer, single-consumer unbounded queue built on linked nodes.
 */
public final class ur2<E> extends sr2<E> {

    /**
     * Starts with one empty sentinel node shared by producer and consumer; the queue is empty
     * while that node has no next.
     */
    public ur2() {
        tr2<E> node = new tr2<>();
        spConsumerNode(node);
        xchgProducerNode(node);
    }

    @Override
    public boolean offer(E e) {
        if (e == null) {
            throw new NullPointerException("null elements not allowed");
        }
        final tr2<E> nextNode = new tr2<>(e);
        // The atomic swap gives each concurrent producer a distinct predecessor; until soNext
        // runs, that link is briefly missing.
        final tr2<E> prevNode = xchgProducerNode(nextNode);
        prevNode.soNext(nextNode);
        return true;
    }

    @Override
    public E poll() {
        tr2<E> currConsumerNode = lpConsumerNode(); // don't load twice, it's alright
        tr2<E> nextNode = currConsumerNode.lvNext();
        if (nextNode != null) {
            // we have to null out the value because we are going to hang on to the node
            E nextValue = nextNode.getAndNullValue();
            // The consumed node becomes the new sentinel.
            spConsumerNode(nextNode);
            return nextValue;
        } else if (currConsumerNode != lvProducerNode()) {
            // spin, we are no longer wait free
            while ((nextNode = currConsumerNode.lvNext()) == null) {
                ;
            }
            // got the next node...

            // we have to null out the value because we are going to hang on to the node
            E nextValue = nextNode.getAndNullValue();
            spConsumerNode(nextNode);
            return nextValue;
        }
        // Reached only when the consumer node is also the producer node, meaning nothing was
        // offered.
        return null;
    }

    @Override
    public E peek() {
        tr2<E> currConsumerNode = lpConsumerNode(); // don't load twice, it's alright
        tr2<E> nextNode = currConsumerNode.lvNext();
        if (nextNode != null) {
            // Peek leaves the node and its value in place.
            return nextNode.lpValue();
        } else if (currConsumerNode != lvProducerNode()) {
            // spin, we are no longer wait free
            while ((nextNode = currConsumerNode.lvNext()) == null) {
                ;
            }
            // got the next node...
            return nextNode.lpValue();
        }
        return null;
    }
}
