/*
 * Supplies the drawable resource ids to show while an image loads or fails.
 */
package com.tx.uiwulala.tools.image;

public interface IDefult {
    int DefultErrorId();
    int DefultLoadingId();
}
