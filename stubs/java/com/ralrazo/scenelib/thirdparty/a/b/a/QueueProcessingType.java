// Stand-in for the bundled image loader's task order.
package com.ralrazo.scenelib.thirdparty.a.b.a;

public enum QueueProcessingType {
    FIFO, LIFO
}
