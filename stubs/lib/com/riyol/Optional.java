/*
 * Stand-in replacement of the com.riyol helpers, which no registry serves: a value that may be
 * null, whose action runs only when it is present (usable below API 24, where java.util.Optional
 * is missing).
 */
package com.riyol;

public final class Optional<T> {

    public interface Consumer<T> {
        void accept(T value);
    }

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return new Optional<>(value);
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
