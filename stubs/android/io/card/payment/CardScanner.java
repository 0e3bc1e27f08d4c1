/*
 * Stand-in for card.io's scanner: no camera, it only holds the card image that was scanned.
 */
package io.card.payment;

import android.graphics.Bitmap;

class CardScanner {
    private final Bitmap image;
    boolean scanning = true;

    CardScanner(Bitmap image) {
        this.image = image;
    }

    /** Stops scanning. */
    void c() {
        scanning = false;
    }

    /** The scanned card's image. */
    Bitmap a() {
        return image;
    }
}
