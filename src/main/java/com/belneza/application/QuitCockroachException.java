/*
 * A RuntimeException that only carries a message and is visible only within this package.
 */
package com.belneza.application;

final class QuitCockroachException extends RuntimeException{
    public QuitCockroachException(String message) {
        super(message);
    }
}
